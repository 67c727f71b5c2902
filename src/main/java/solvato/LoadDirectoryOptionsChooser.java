/*
 * Shared directory open dialog with two accessory check boxes, one for including subdirectories
 * and one for creating groups for directories. loadLastDirectory creates the chooser once, then
 * reloads its recent list into that same object on every call, so the state of both boxes carries
 * over between uses. init sets single selection and fills both boxes from SystemPreferences.
 * chooseFile and chooseFiles store both boxes back into preferences whenever a non-null result is
 * returned, and callers read the choices through isIncludeSubDirs and isCreateGroups.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class should be used to display a filechooser that loads a directory
 * recursively.
 * 
 * It remembers the last chosen options for loading subdirectories and grouping.
 */
public final class LoadDirectoryOptionsChooser extends RecentFolderChooser
{
	/**
	 * Created lazily on the first loadLastDirectory call and never reset afterwards.
	 */
	private static LoadDirectoryOptionsChooser instance;
	private ThemedCheckBox includeSubDirsBox;
	private ThemedCheckBox createGroupsBox;

	/**
	 * Returns the shared LoadDirectoryOptionsChooser and refreshes its recent list.
	 */
	public static LoadDirectoryOptionsChooser loadLastDirectory()
	{
		if (instance == null)
		{
			instance = new LoadDirectoryOptionsChooser();
		}
		instance.loadRecentList();
		return instance;
	}

	@Override
	public final void init()
	{
		JPanel optionsPanel;
		TableLayout layout;
		// One fill column; the rows are two preferred rows for the boxes at 0,0 and 0,1, then a
		// 10-pixel gap and two more preferred rows.
		double[][] sizes = {{-1}, {-2, -2, 10, -2, -2}};

		setDialogType(OPEN_DIALOG);
		setMultiSelectionEnabled(false);

		layout = new TableLayout(sizes);
		optionsPanel = new JPanel(layout);

		// Create subdir checkbox
		includeSubDirsBox = new ThemedCheckBox(
			resources.getText(
				"general/filechooser[@id='load_directory']/jcheckbox[@id='load_dir_recursive']/label"));
		includeSubDirsBox.setSelected(SystemPreferences.getInstance().isFCIncludeSubDirs());
		optionsPanel.add(includeSubDirsBox, "0,0");

		// Create groups checkbox
		createGroupsBox = new ThemedCheckBox(
			resources.getText(
				"general/filechooser[@id='load_directory']/jcheckbox[@id='create_groups']/label"));
		createGroupsBox.setSelected(SystemPreferences.getInstance().isFCCreateGroupsForDirs());
		optionsPanel.add(createGroupsBox, "0,1");

		setAccessory(optionsPanel);
	}

	public final boolean isCreateGroups()
	{
		return createGroupsBox.isSelected();
	}

	public final boolean isIncludeSubDirs()
	{
		return includeSubDirsBox.isSelected();
	}

	@Override
	public final File chooseFile(JFrame parent)
	{
		File chosenFile;
		SystemPreferences prefs;

		// Both options are written only for a non-null choice; otherwise the stored values are
		// kept.
		if ((chosenFile = super.chooseFile(parent)) != null)
		{
			// Save options in preferences
			prefs = SystemPreferences.getInstance();
			prefs.setFCIncludeSubDirs(includeSubDirsBox.isSelected());
			prefs.setFCCreateGroupsForDirs(createGroupsBox.isSelected());
		}
		return chosenFile;
	}

	@Override
	public final File[] chooseFiles(JFrame parent)
	{
		File[] files;
		SystemPreferences prefs;

		// Same save rule as chooseFile, for the array result.
		if ((files = super.chooseFiles(parent)) != null)
		{
			// Save options in preferences
			prefs = SystemPreferences.getInstance();
			prefs.setFCIncludeSubDirs(includeSubDirsBox.isSelected());
			prefs.setFCCreateGroupsForDirs(createGroupsBox.isSelected());
		}
		return files;
	}
}
