package solvato;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * The file filter accepting audio files (and, when recursive, the folders to descend into).
 */
public final class AudioFileFilter extends FileFilter implements java.io.FileFilter
{
	static final List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "wav", "ogg", "wma", "aif", "aiff", "flac", "m4a", "mp2");
	private boolean recursive;
	private boolean acceptHidden;
	private boolean notRoot;

	public AudioFileFilter(boolean recursive, boolean acceptHidden)
	{
		this(recursive, acceptHidden, true);
	}

	/**
	 * @param notRoot false when the folder scanned is a drive root: its hidden folders are skipped
	 */
	public AudioFileFilter(boolean recursive, boolean acceptHidden, boolean notRoot)
	{
		this.recursive = recursive;
		this.acceptHidden = acceptHidden;
		this.notRoot = notRoot;
	}

	static boolean isAudioFile(File f)
	{
		String extension = FileUtils.getExtension(f.getName());
		return extension != null && AUDIO_EXTENSIONS.contains(extension.toLowerCase());
	}

	@Override
	public final boolean accept(File f)
	{
		if (f.isHidden() && !(acceptHidden && notRoot))
		{
			return false;
		}
		if (f.isDirectory())
		{
			return recursive;
		}
		return isAudioFile(f);
	}

	@Override
	public final String getDescription()
	{
		return "Audio files";
	}
}
