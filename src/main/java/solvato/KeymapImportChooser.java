package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * File Chooser for importing keymaps
 *
 */
public final class KeymapImportChooser extends PreferencesFileChooser
{
	/** the only instance of the {@link KeymapImportChooser} class */
	private static KeymapImportChooser instance;
	
	/** the label translations */
	private Translations translator;
	
	/**
	 * Default constructor
	 */
	public KeymapImportChooser()
	{
		;
	}
	
	/**
	 * Create a new KeymapImportChooser
	 *  
	 * @param lastDirectory the last directory
	 */
	private KeymapImportChooser(File lastDirectory)
	{
		super(lastDirectory);
		if ((lastDirectory = this.preferences.getLastDirectory()) != null)
		{
			setSelectedFile(lastDirectory);
		}
	}
	
	/**
	 * Returns the only instance of the {@link KeymapImportChooser} class
	 * 
	 * @return the only instance of the {@link KeymapImportChooser} class
	 */
	public static KeymapImportChooser getInstance()
	{
		if (instance == null)
		{
			SystemPreferences pref = SystemPreferences.getInstance();
			instance = new KeymapImportChooser(pref.getLastDirectory());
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
		setDialogTitle(this.translator.getString("setup/keymap/fc_import/jlabel[@id='fc_title']/text"));
		setDialogType(JFileChooser.OPEN_DIALOG);
		addChoosableFileFilter(new KeymapFileFilter());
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
		File keymapFile = null;

		//select the keymap file
		int result = showOpenDialog(MainFrame.getInstance());
		if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION)
		{
			keymapFile = getSelectedFile();
		}
		return keymapFile;
	}
}
