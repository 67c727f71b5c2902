package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter accepting the files the decks load: audio files and m3u playlists.
 */
public final class SupportedFileFilter extends FileFilter implements DescriptionFileFilter
{
	private boolean acceptDirectories;

	public SupportedFileFilter(boolean acceptDirectories)
	{
		this.acceptDirectories = acceptDirectories;
	}

	@Override
	public final boolean accept(File f)
	{
		if (f.isDirectory())
		{
			return acceptDirectories;
		}
		return AudioFileFilter.isAudioFile(f) || "m3u".equalsIgnoreCase(FileUtils.getExtension(f.getName()));
	}

	@Override
	public final String getDescription()
	{
		return "*.m3u";
	}

	public final String getDescription2()
	{
		return "m3u";
	}
}
