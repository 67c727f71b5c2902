/*
 * Walks a folder and collects its audio files into a list, sorted by path within each folder. A
 * plain file yields itself if it is audio, and otherwise nothing.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;

/**
 * Collects the audio files of a folder (and of its sub-folders when recursive).
 */
public final class FileScanner
{
	private FileScanner()
	{
	}

	public static ArrayList<File> scan(File dir, boolean recursive)
	{
		ArrayList<File> files = new ArrayList<File>();
		if (dir.isFile())
		{
			if (AudioFileFilter.isAudioFile(dir))
			{
				files.add(dir);
			}
			return files;
		}
		File[] children = dir.listFiles(new AudioFileFilter(recursive, false));
		if (children == null)
		{
			// A null listing, such as for a folder that can't be read, gives an empty result.
			return files;
		}
		java.util.Arrays.sort(children);
		for (File child : children)
		{
			if (child.isDirectory())
			{
				// Files found in a subfolder come before the entries that sort after that
				// subfolder.
				files.addAll(scan(child, true));
			}
			else
			{
				files.add(child);
			}
		}
		return files;
	}
}
