package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter of the master equalizer's preset files (*.eqp).
 */
public final class EqualizerPresetFilter extends FileFilter implements DescriptionFileFilter
{
	@Override
	public final boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".eqp");
	}

	@Override
	public final String getDescription()
	{
		return "*.eqp";
	}

	public final String getDescription2()
	{
		return "eqp";
	}
}
