/*
 * Directory open dialog built on RecentFolderChooser, with an accessory check box for including
 * subdirectories. Each loadLastDirectory call builds a new chooser and reloads its recent list.
 * init runs the parent setup first, then sets single selection and adds the accessory panel, with
 * the box's initial state taken from SystemPreferences. When a dialog returns a non-null result,
 * chooseFile and chooseFiles write the box's state back to preferences, so the next chooser starts
 * with the same setting.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * File chooser for loading a directory. Use the
 * <code>loadLastDirectory()</code> method to obtain an instance.
 * 
 * It includes the option to include subdirectories of chosen directories
 * automatically.
 */
public final class LoadDirectoryChooser extends RecentFolderChooser
{
	/**
	 * Replaced on every loadLastDirectory call, so it only refers to the chooser created most
	 * recently.
	 */
	private static LoadDirectoryChooser instance;
	private ThemedCheckBox includeSubDirsBox;

	/**
	 * Creates a new LoadDirectoryChooser and refreshes its recent list.
	 */
	public static LoadDirectoryChooser loadLastDirectory()
	{
		// A fresh instance per call means the check box is not shared between calls.
		instance = new LoadDirectoryChooser();
		instance.loadRecentList();
		return instance;
	}

	@Override
	public final void init()
	{
		// The parent setup runs first, so the dialog settings below are applied after it and take
		// precedence.
		super.init();
		JPanel includeSubDirsPanel;
		TableLayout layout;
		// TableLayout sizes: one fill column (-1), then rows of preferred height (-2), a 10-pixel
		// gap, preferred, preferred; the check box goes in cell 0,0.
		double[][] sizes = {{-1}, {-2, 10, -2, -2}};

		setDialogType(OPEN_DIALOG);
		setMultiSelectionEnabled(false);
		setNavigationFieldVisible(true);

		layout = new TableLayout(sizes);
		includeSubDirsPanel = new JPanel(layout);
		includeSubDirsPanel.setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));
		includeSubDirsBox = new ThemedCheckBox(
			resources.getText(
				"general/filechooser[@id='load_directory']/jcheckbox[@id='load_dir_recursive']/label"));
		includeSubDirsBox.setSelected(SystemPreferences.getInstance().isFCIncludeSubDirs());
		includeSubDirsPanel.add(includeSubDirsBox, "0,0");
		new TextLabel(
			resources.getText(
				"general/filechooser[@id='load_directory']/jlabel[@id='last_directories']/text"));
		setAccessory(includeSubDirsPanel);
	}

	public final boolean isIncludeSubDirs()
	{
		// Reads the live box, so call it after the dialog closes to get the user's choice.
		return includeSubDirsBox.isSelected();
	}

	@Override
	public final File chooseFile(JFrame parent)
	{
		File chosenFile;
		SystemPreferences prefs;

		// Preferences are saved only when a file comes back; a null result leaves the stored
		// setting as it was.
		if ((chosenFile = super.chooseFile(parent)) != null)
		{
			// Save options in preferences
			prefs = SystemPreferences.getInstance();
			prefs.setFCIncludeSubDirs(includeSubDirsBox.isSelected());
		}
		return chosenFile;
	}

	@Override
	public final File[] chooseFiles(JFrame parent)
	{
		File[] files;
		SystemPreferences prefs;

		// Same save rule as chooseFile, applied to the array result.
		if ((files = super.chooseFiles(parent)) != null)
		{
			// Save options in preferences
			prefs = SystemPreferences.getInstance();
			prefs.setFCIncludeSubDirs(includeSubDirsBox.isSelected());
		}
		return files;
	}
}
