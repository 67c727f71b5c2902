package solvato;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Contains some useful methods for files and resources.
 */
public class FileUtils
{
	private static Logger logger = Logger.getLogger(FileUtils.class.getName());
	
	/**
	 * A null file gives an empty string, while a name without an extension gives null.
	 */
	public static String getExtension(File file)
	{
		String filename;

		if (file == null)
		{
			return "";
		}
		filename = file.getName();
		return getExtension(filename);
	}

	/**
	 * Gets the lower-case extension of a file name. Returns <code>null</code>
	 * if the extension could not be found.
	 * 
	 * @param filename the file name
	 * @return extension or <code>null</code>
	 */
	public static String getExtension(String filename)
	{
		String extension = null;
		int dotPosition;

		// The dot must not be first or last, so ".profile" and "notes." give null, while
		// "Report.TXT" gives "txt".
		if ((dotPosition = filename.lastIndexOf('.')) > 0 && dotPosition < filename.length() - 1)
		{
			extension = filename.substring(dotPosition + 1).toLowerCase();
		}
		return extension;
	}
	
	public static String getResourcePath(String resource)
	{
		URL url;
		
		try
		{
			url = FileUtils.class.getResource(resource);
			if (url == null)
			{
				return null;
			}
			// URLDecoder turns '+' into a space, so a literal '+' in the path is escaped to %2B
			// first to keep it.
			resource = URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8");
		}
		catch (UnsupportedEncodingException ex)
		{
			logger.log(Level.WARNING, "", ex);
			return null;
		}
		return resource;
	}
}
