/*
 * Turns m3u playlists into lists of absolute paths and writes tracks out as extended m3u, both in
 * ISO-8859-1. parsePlaylist throws on read errors, and readPlaylist wraps it to log them and
 * return an empty list. exportTracks writes one #EXTINF line and one path line per track, and
 * process hands its list straight on to exportTracks.
 */
package solvato;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads and writes m3u playlists.
 */
public final class FileImporter
{
	private Logger logger = Logger.getLogger(getClass().getName());

	public FileImporter()
	{
	}

	/**
	 * @return the paths of the playlist's entries (relative ones resolved against the playlist's folder)
	 */
	public final ArrayList<String> parsePlaylist(File playlist) throws IOException
	{
		ArrayList<String> paths = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(playlist), "ISO-8859-1"));
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				// Blank lines and # lines, such as #EXTM3U and #EXTINF, carry no path.
				if (line.length() == 0 || line.startsWith("#"))
				{
					continue;
				}
				File entry = new File(line);
				if (!entry.isAbsolute())
				{
					// A relative entry resolves against the playlist's folder: for /music/set.m3u,
					// the line "a/b.mp3" gives /music/a/b.mp3.
					entry = new File(playlist.getAbsoluteFile().getParentFile(), line);
				}
				paths.add(entry.getAbsolutePath());
			}
		}
		finally
		{
			reader.close();
		}
		return paths;
	}

	public final ArrayList readPlaylist(File playlist)
	{
		try
		{
			return parsePlaylist(playlist);
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
			// A failed read returns an empty list, which looks the same as an empty playlist.
			return new ArrayList();
		}
	}

	/**
	 * Writes the tracks as an extended m3u playlist.
	 * 
	 * @param format 0 = extended m3u
	 */
	public final void exportTracks(ArrayList tracks, File playlist, int format)
	{
		PrintWriter writer = null;
		try
		{
			writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(playlist), "ISO-8859-1"));
			writer.println("#EXTM3U");
			for (Object o : tracks)
			{
				Track track = (Track) o;
				String artist = track.getArtist() != null ? track.getArtist() : "";
				// getGenre() carries the title here, as in FileNameTag.
				String title = track.getGenre() != null ? track.getGenre() : "";
				// The length is divided by 1000 for the EXTINF duration, so 215000 gives 215.
				writer.println("#EXTINF:" + (track.getLength() / 1000) + "," + artist + " - " + title);
				writer.println(track.getPath());
			}
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	public final void process(ArrayList<TrackEntry> tracks, File playlist, int format)
	{
		exportTracks(tracks, playlist, format);
	}
}
