package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A file chooser which allows selecting the iTunes location
 *
 */
public final class ITunesLocationChooser extends PreferencesFileChooser
{
	/** the only instance of the ITunesLocationChooser class */
	private static ITunesLocationChooser instance;
	
	/** the label translations */
	private Translations translator;

	/**
	 * Default constructor
	 */
	public ITunesLocationChooser()
	{
		;
	}
	
	/**
	 * Create a new ITunesLocationChooser
	 *  
	 * @param lastDirectory the last directory
	 */
	private ITunesLocationChooser(File lastDirectory)
	{
		super(lastDirectory);
		if ((lastDirectory = this.preferences.getLastDirectory()) != null)
		{
			setSelectedFile(lastDirectory);
		}
	}
	
	/**
	 * Returns the only instance of the {@link ITunesLocationChooser} class
	 * 
	 * @return the only instance of the {@link ITunesLocationChooser} class
	 */
	public static ITunesLocationChooser getInstance()
	{
		if (instance == null)
		{
			SystemPreferences pref = SystemPreferences.getInstance();
			instance = new ITunesLocationChooser(pref.getLastDirectory());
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
		setDialogTitle(this.translator.getString
				("general/dialogs/jdialog[@id='fc_browse_itunes_location']/title"));
		setDialogType(JFileChooser.OPEN_DIALOG);
		addChoosableFileFilter(new FileNameExtensionFilter("*.xml", "xml"));
		setFileSelectionMode(JFileChooser.FILES_ONLY);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final File chooseFile()
	{
		File iTunesFile = null;

		//select the iTunes location
		setMultiSelectionEnabled(false);
		int result = showOpenDialog(IconFrame.getFrames()[0]);
		if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION)
		{
			iTunesFile = getSelectedFile();
		}
		return iTunesFile;
	}
}
