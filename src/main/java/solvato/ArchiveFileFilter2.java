/*
 * Lets a Swing file chooser show directories and files whose absolute path ends in "ufa", with a
 * display pattern and a bare suffix as the two descriptions.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter accepting only *.ufa files
 *
 */
public final class ArchiveFileFilter2 extends FileFilter implements DescriptionFileFilter
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean accept(File f)
	{
		// Directories pass so the user can browse into folders; the suffix test has no leading
		// dot.
		if (f.getAbsolutePath().endsWith("ufa") || f.isDirectory())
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
		return "*.ufa";
	}

	/**
	 * {@inheritDoc}
	 */
	public final String getDescription2()
	{
		return "ufa";
	}
}
