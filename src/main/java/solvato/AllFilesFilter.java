package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter of the sample bank chooser: it shows the sample banks (*.usb), or every file, and
 * names the extension that a saved bank gets.
 */
public final class AllFilesFilter extends FileFilter implements DescriptionFileFilter
{
	private boolean allFiles;

	/**
	 * @param allFiles true to show every file, false for the sample banks only
	 */
	public AllFilesFilter(boolean allFiles)
	{
		this.allFiles = allFiles;
	}

	@Override
	public final boolean accept(File f)
	{
		return allFiles || f.isDirectory() || f.getName().toLowerCase().endsWith(".usb");
	}

	@Override
	public final String getDescription()
	{
		return allFiles ? "*.*" : "*.usb";
	}

	public final String getDescription2()
	{
		return "usb";
	}
}
