package solvato;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * File Chooser for importing file archives
 *
 */
public final class ArchiveImportChooser extends PreferencesFileChooser
{
	/** the only instance of the {@link ArchiveImportChooser} class */
	private static ArchiveImportChooser instance;
	
	/** the label translations */
	private Translations translator;
	
	/**
	 * Default constructor
	 */
	public ArchiveImportChooser()
	{
		;
	}
	
	/**
	 * Create a new ArchiveImportChooser
	 *  
	 * @param lastDirectory the last directory
	 */
	private ArchiveImportChooser(File lastDirectory)
	{
		super(lastDirectory);
		if ((lastDirectory = this.preferences.getLastDirectory()) != null)
		{
			setSelectedFile(lastDirectory);
		}
	}
	
	/**
	 * Returns the only instance of the {@link ArchiveImportChooser} class
	 * 
	 * @param startDirectory the start directory
	 * @return the only instance of the {@link ArchiveImportChooser} class
	 */
	public static ArchiveImportChooser getInstance(File startDirectory)
	{
		if (instance == null)
		{
			instance = new ArchiveImportChooser(startDirectory);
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
				"/filechooser[@id='import_filearchive']/title");
		
		setDialogTitle(title);
		
		setDialogType(JFileChooser.OPEN_DIALOG);
		addChoosableFileFilter(new ArchiveFileFilter2());
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		setApproveButtonText(
				this.translator.getString("setup/keymap/fc_import/jbutton[@id='import']/text"));
		setApproveButtonToolTipText(
				this.translator.getString("setup/keymap/fc_import/jbutton[@id='import']/tt"));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final File chooseFile()
	{
		File archiveFile = null;

		//select the archive file
		int result = showOpenDialog(MainFrame.getInstance());
		if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION)
		{
			archiveFile = getSelectedFile();
		}
		return archiveFile;
	}
}
