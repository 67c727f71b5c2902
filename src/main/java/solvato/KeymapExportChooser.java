package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File Chooser for exporting keymaps
 *
 */
public final class KeymapExportChooser extends PreferencesFileChooser
{
	/** the only instance of the {@link KeymapExportChooser} class */
	private static KeymapExportChooser instance;
	
	/** the label translations */
	private Translations translator;

	/**
	 * Create a new KeymapExportChooser
	 *  
	 * @param lastSaveDirectory the last save directory
	 */
	private KeymapExportChooser(File lastSaveDirectory)
	{
		super(lastSaveDirectory);
		if ((lastSaveDirectory = this.preferences.getLastSaveDirectory()) != null)
		{
			setSelectedFile(lastSaveDirectory);
		}
	}
	
	/**
	 * Returns the only instance of the {@link KeymapExportChooser} class
	 * 
	 * @return the only instance of the {@link KeymapExportChooser} class
	 */
	public static KeymapExportChooser getInstance()
	{
		if (instance == null)
		{
			SystemPreferences pref = SystemPreferences.getInstance();
			instance = new KeymapExportChooser(pref.getLastSaveDirectory());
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
		setDialogTitle(this.translator.getString("setup/keymap/fc_export/jlabel[@id='fc_title']/text"));
		setDialogType(JFileChooser.SAVE_DIALOG);
		addChoosableFileFilter(new KeymapFileFilter());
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
		File keymapFile = null;

		//select the keymap file
		int result = showSaveDialog(MainFrame.getInstance());
		
		if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION)
		{
			keymapFile = getSelectedFile();
			
			//add the ukm file extension if not already available in the given file name
			FileFilter filter = getFileFilter();
			if (filter instanceof DescriptionFileFilter)
			{
				String suffix = ((DescriptionFileFilter)filter).getDescription2();
				String ext = FileUtils.getExtension(keymapFile);
				if (ext == null || !ext.equals(suffix))
				{
					keymapFile = new File(keymapFile.getAbsolutePath().concat(".").concat(suffix));
				}
			}

			// prompt for overwrite, if the file name is already available
			if (keymapFile.exists())
			{
				keymapFile = confirmOverwrite(keymapFile);
			}
		}
		
		return keymapFile;
	}
}
