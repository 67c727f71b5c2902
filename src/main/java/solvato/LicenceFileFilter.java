/*
 * Lets a Swing file chooser show directories and files whose absolute path ends in "uky", with a
 * labelled pattern for display and a bare suffix via getDescription2.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter accepting only *.uky
 *
 */
public final class LicenceFileFilter extends FileFilter implements DescriptionFileFilter
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean accept(File f)
	{
		// Directories pass so navigation still works.
		if (f.getAbsolutePath().endsWith("uky") || f.isDirectory())
		{
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public final String getDescription2()
	{
		return "uky";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getDescription()
	{
		return "*.uky (Deckwave licence key)";
	}
}
