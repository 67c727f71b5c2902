/*
 * Shared open dialog, created lazily, that lets the user select several files accepted by
 * SupportedFileFilter. The directory given to getInstance is only used when the first instance is
 * built; later calls return that same instance and ignore their argument.
 */
package solvato;

import java.io.File;

public final class MultiSupportedOpenChooser extends PreferencesFileChooser
{
	private static MultiSupportedOpenChooser instance;

	public static MultiSupportedOpenChooser getInstance(File directory)
	{
		if (instance == null)
		{
			instance = new MultiSupportedOpenChooser(directory);
		}
		return instance;
	}

	private MultiSupportedOpenChooser(File directory)
	{
		super(directory);
		directory = preferences.getLastDirectory();
	}

	@Override
	protected final void initComponents()
	{
		setDialogType(OPEN_DIALOG);
		addChoosableFileFilter(new SupportedFileFilter(true));
		setMultiSelectionEnabled(true);
	}
}
