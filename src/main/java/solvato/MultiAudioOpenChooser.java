/*
 * Shared open dialog, created lazily, that lets the user select several audio files at once. The
 * directory given to getInstance is only used when the first instance is built; later calls return
 * that same instance and ignore their argument.
 */
package solvato;

import java.io.File;

public final class MultiAudioOpenChooser extends PreferencesFileChooser
{
	private static MultiAudioOpenChooser instance;

	public static MultiAudioOpenChooser getInstance(File directory)
	{
		if (instance == null)
		{
			instance = new MultiAudioOpenChooser(directory);
		}
		return instance;
	}

	private MultiAudioOpenChooser(File directory)
	{
		super(directory);
		directory = preferences.getLastDirectory();
	}

	@Override
	protected final void initComponents()
	{
		setDialogType(OPEN_DIALOG);
		addChoosableFileFilter(new AudioFileFilter(true, true));
		setMultiSelectionEnabled(true);
	}
}
