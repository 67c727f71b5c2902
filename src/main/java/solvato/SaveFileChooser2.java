/*
 * Runs a single shared save dialog that opens at the last save directory from the preferences. On
 * approval, it appends the active description filter's extension when the chosen name lacks it,
 * then passes any existing file to an overwrite check before returning it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class SaveFileChooser2 extends PreferencesFileChooser
{
	private static SaveFileChooser2 instance;

	private SaveFileChooser2(File directory)
	{
		super(directory);
		File lastSaveDir;

		if ((lastSaveDir = preferences.getLastSaveDirectory()) != null)
		{
			setSelectedFile(lastSaveDir);
		}
	}

	public static SaveFileChooser2 getInstance()
	{
		// Built lazily on first call; later calls reuse the same chooser, so its directory and
		// filter persist between saves.
		if (instance == null)
		{
			instance = new SaveFileChooser2(SystemPreferences.getInstance().getLastSaveDirectory());
		}
		return instance;
	}

	@Override
	protected final void initComponents()
	{
		addChoosableFileFilter(new SupportedFileFilter(true));
	}

	@Override
	public final File chooseFile()
	{
		File chosenFile = null;
		FileFilter chosenFilter;
		DescriptionFileFilter descFilter;
		String extension;
		String desc;
		int dialogResult;

		// Returns null on cancel or error; any other result counts as approval.
		if ((dialogResult = showSaveDialog(MainFrame.getInstance())) != CANCEL_OPTION && dialogResult != ERROR_OPTION)
		{
			chosenFile = getSelectedFile();

			// Append the extension of the active description filter if the file
			// does not already have it.
			chosenFilter = getFileFilter();
			if (chosenFilter instanceof DescriptionFileFilter)
			{
				descFilter = (DescriptionFileFilter) chosenFilter;
				desc = descFilter.getDescription2();
				
				extension = FileUtils.getExtension(chosenFile);
				// For example, with description "abc", "notes.txt" becomes "notes.txt.abc", while
				// "notes.ABC" stays, since the extension is lower-cased before comparing.
				if (extension == null || !extension.equals(desc))
				{
					chosenFile = new File(chosenFile.getAbsolutePath().concat(".").concat(desc));
				}
			}

			// Confirm overwrite
			if (chosenFile.exists())
			{
				// The overwrite check runs on the name after the extension was appended, and its
				// return value becomes the result.
				chosenFile = confirmOverwrite(chosenFile);
			}
		}
		return chosenFile;
	}
}
