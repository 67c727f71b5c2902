package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * The file chooser to select an equalizer preset for loading
 *
 */
public final class EqualizerPresetLoadChooser extends PreferencesFileChooser
{
	/** the only instance of the {@link EqualizerPresetLoadChooser} class */
	private static EqualizerPresetLoadChooser instance;
	
	/** the label translations */
	private ComponentFactory translator;
	
	/**
	 * Default constructor
	 */
	public EqualizerPresetLoadChooser()
	{
		;
	}
	
	/**
	 * Create a new EqualizerPresetLoadChooser
	 *  
	 * @param lastDirectory the last directory
	 */
	private EqualizerPresetLoadChooser(File lastDirectory)
	{
		super(lastDirectory);
		if ((lastDirectory = this.preferences.getLastDirectory()) != null)
		{
			setSelectedFile(lastDirectory);
		}
	}
	
	/**
	 * Returns the only instance of the {@link EqualizerPresetLoadChooser} class
	 * 
	 * @return the only instance of the {@link EqualizerPresetLoadChooser} class
	 */
	public static EqualizerPresetLoadChooser getInstance()
	{
		if (instance == null)
		{
			SystemPreferences pref = SystemPreferences.getInstance();
			instance = new EqualizerPresetLoadChooser(pref.getLastDirectory());
		}
		return instance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void initComponents()
	{
		this.translator = ComponentFactory.getInstance();
		String text = this.translator.getString
			("master/equalizer/jdialog[@id='presetdialog_load']/title");
		setDialogTitle(text);

		setDialogType(JFileChooser.OPEN_DIALOG);
		addChoosableFileFilter(new EqualizerPresetFilter());

		text = this.translator.getString
			("master/equalizer/jdialog[@id='presetdialog_load']/jbutton[@id='load']/text");
		setApproveButtonText(text);

		setFileSelectionMode(JFileChooser.FILES_ONLY);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final File chooseFile()
	{
		File keymapFile = null;

		//select the preset file
		int result = showOpenDialog(MainFrame.getInstance());
		if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION)
		{
			keymapFile = getSelectedFile();
		}
		return keymapFile;
	}
}
