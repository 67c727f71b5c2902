/*
 * Configures the chooser as a single-file open dialog limited to licence files, with hidden files
 * shown.
 */
package solvato;

import javax.swing.JFileChooser;

/**
 * The file chooser to select a licence file
 *
 */
public final class LicenceImportChooser extends PreferencesFileChooser
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void initComponents()
	{
		setDialogType(JFileChooser.OPEN_DIALOG);
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Without the accept-all option, the licence filter added next is the only choice.
		setAcceptAllFileFilterUsed(false);
		addChoosableFileFilter(new LicenceFileFilter());
		setMultiSelectionEnabled(false);
		setFileHidingEnabled(false);
	}
}
