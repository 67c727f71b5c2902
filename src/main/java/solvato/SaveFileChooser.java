/*
 * Single shared save dialog for exporting the play history as CSV: it offers only a *.csv filter,
 * forces the .csv ending on the chosen name and asks before overwriting an existing file.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The save chooser for the CSV export of the play history.
 */
public final class SaveFileChooser extends PreferencesFileChooser
{
	private static SaveFileChooser instance;

	private SaveFileChooser(File directory)
	{
		super(directory);
	}

	public static SaveFileChooser create()
	{
		// Created on first use with the last save directory from the preferences; later calls
		// return that same chooser.
		if (instance == null)
		{
			instance = new SaveFileChooser(SystemPreferences.getInstance().getLastSaveDirectory());
		}
		return instance;
	}

	@Override
	protected final void initComponents()
	{
		addChoosableFileFilter(new CsvFileFilter());
	}

	@Override
	public final File chooseFile()
	{
		File chosenFile = null;
		int dialogResult;

		// Returns null when the dialog is cancelled or fails.
		if ((dialogResult = showSaveDialog(MainFrame.getInstance())) != CANCEL_OPTION && dialogResult != ERROR_OPTION)
		{
			chosenFile = getSelectedFile();
			String extension = FileUtils.getExtension(chosenFile);
			// Any other ending is kept and .csv appended, e.g. history.txt becomes
			// history.txt.csv; a name with no ending becomes history.csv.
			if (extension == null || !extension.equals("csv"))
			{
				chosenFile = new File(chosenFile.getAbsolutePath().concat(".csv"));
			}
			if (chosenFile.exists())
			{
				chosenFile = confirmOverwrite(chosenFile);
			}
		}
		return chosenFile;
	}

	/**
	 * The file filter accepting *.csv files.
	 */
	private static final class CsvFileFilter extends FileFilter implements DescriptionFileFilter
	{
		@Override
		public boolean accept(File f)
		{
			return f.isDirectory() || "csv".equals(FileUtils.getExtension(f));
		}

		@Override
		public String getDescription()
		{
			return "*.csv";
		}

		public String getDescription2()
		{
			return "csv";
		}
	}
}
