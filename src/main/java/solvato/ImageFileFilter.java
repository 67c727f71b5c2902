/*
 * Accepts directories and image files for both Swing choosers and java.io listings, since one
 * accept method satisfies both FileFilter interfaces.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter for image files
 *
 */
public final class ImageFileFilter extends FileFilter implements java.io.FileFilter 
{
	/** holds supported image file extensions */
	private String[] extensions = {"jpg", "jpeg", "gif", "png"};

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean accept(File f)
	{
		if (f.isDirectory()) 
		{
			return true;
		}
		
		String extension = FileUtils.getExtension(f);
		// A null extension is rejected; otherwise it must equal one listed entry exactly, as
		// String.equals is case-sensitive.
		if (extension != null) 
		{
			for (String currentExtension : this.extensions)
			{
				if (extension.equals(currentExtension))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getDescription() 
	{
		return "*.jpg, *.jpeg, *.png, *.gif";
	}
}
