/*
 * Lets a Swing file chooser show directories and files whose absolute path ends in "ukm",
 * described as a pattern or as a bare suffix.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter accepting only *.ukm
 *
 */
public final class KeymapFileFilter extends FileFilter implements DescriptionFileFilter
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean accept(File f)
	{
		// Directories pass so the user can still browse into folders.
		if (f.getAbsolutePath().endsWith("ukm") || f.isDirectory())
		{
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getDescription()
	{
		return "*.ukm";
	}

	/**
	 * {@inheritDoc}
	 */
	public final String getDescription2()
	{
		return "ukm";
	}
}
