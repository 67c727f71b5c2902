package solvato;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File Chooser for exporting file archives
 *
 */
public final class ArchiveExportChooser extends PreferencesFileChooser
{
	/** the only instance of the {@link ArchiveExportChooser} class */
	private static ArchiveExportChooser instance;

	/** the label translations */
	private Translations translator;
	
	/**
	 * Create a new ArchiveExportChooser
	 *  
	 * @param lastSaveDirectory the last save directory
	 */
	private ArchiveExportChooser(File lastSaveDirectory)
	{
		super(lastSaveDirectory);
		if ((lastSaveDirectory = this.preferences.getLastSaveDirectory()) != null)
		{
			setSelectedFile(lastSaveDirectory);
		}
	}
	
	/**
	 * Returns the only instance of the {@link ArchiveExportChooser} class
	 * 
	 * @param lastSaveDirectory the last save directory
	 * @return the only instance of the {@link ArchiveExportChooser} class
	 */
	public static ArchiveExportChooser getInstance(File lastSaveDirectory)
	{
		if (instance == null)
		{
			instance = new ArchiveExportChooser(lastSaveDirectory);
		}
		return instance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void initComponents()
	{
		this.translator = Translations.getInstance();
		String title = this.translator.getString("filearchive/dialogs" +
				"/filechooser[@id='export_filearchive']/title");
		
		setDialogTitle(title);
		
		setDialogType(JFileChooser.SAVE_DIALOG);
		addChoosableFileFilter(new ArchiveFileFilter2());
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		setApproveButtonText(
				this.translator.getString("setup/keymap/fc_export/jbutton[@id='export']/text"));
		setApproveButtonToolTipText(
				this.translator.getString("setup/keymap/fc_export/jbutton[@id='export']/tt"));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final File chooseFile()
	{
		File archiveFile = null;

		//select the archive file
		int result = showSaveDialog(MainFrame.getInstance());
		
		if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION)
		{
			archiveFile = getSelectedFile();
			
			//add the ufa file extension if not already available in the given file name
			FileFilter filter = getFileFilter();
			if (filter instanceof DescriptionFileFilter)
			{
				String suffix = ((DescriptionFileFilter)filter).getDescription2();
				String ext = FileUtils.getExtension(archiveFile);
				if (ext == null || !ext.equals(suffix))
				{
					archiveFile = new File(archiveFile.getAbsolutePath().concat(".").concat(suffix));
				}
			}

			// prompt for overwrite, if the file name is already available
			if (archiveFile.exists())
			{
				archiveFile = confirmOverwrite(archiveFile);
			}
		}
		
		return archiveFile;
	}
}
