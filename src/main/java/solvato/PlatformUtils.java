package solvato;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Host functions: display mode, the name of the platform's native library, version comparison and
 * the encoding of request parameters.
 */
public final class PlatformUtils
{
	private static Logger logger = Logger.getLogger(PlatformUtils.class.getName());

	private PlatformUtils()
	{
	}

	/**
	 * Sets the display mode of the default screen.
	 *
	 * @param mode the mode to set
	 * @param fullscreen true when the mode is set for the full screen mode, false when the original
	 *            mode is restored
	 * @return true if the mode was set, false where the screen cannot change its mode (or there is none)
	 */
	public static boolean switchDisplayMode(DisplayMode mode, boolean fullscreen)
	{
		if (GraphicsEnvironment.isHeadless())
		{
			return false;
		}
		GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		if (!device.isDisplayChangeSupported())
		{
			return false;
		}
		try
		{
			device.setDisplayMode(mode);
			return true;
		}
		catch (RuntimeException e)
		{
			logger.log(Level.WARNING, "", e);
			return false;
		}
	}

	/** @return the name of the native library of this platform: "win32", "macosx" or "linux" */
	public static String getNativeLibrary()
	{
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("windows"))
		{
			return "win32";
		}
		if (os.startsWith("mac"))
		{
			return "macosx";
		}
		return "linux";
	}

	/**
	 * Compares two dotted version numbers.
	 *
	 * @return true if version is older than reference or the same
	 */
	public static boolean isVersionOlder(String reference, String version)
	{
		if (reference == null || version == null)
		{
			return false;
		}
		String[] r = reference.trim().split("\\.");
		String[] v = version.trim().split("\\.");
		for (int i = 0; i < Math.max(r.length, v.length); i++)
		{
			int rPart = i < r.length ? parsePart(r[i]) : 0;
			int vPart = i < v.length ? parsePart(v[i]) : 0;
			if (vPart != rPart)
			{
				return vPart < rPart;
			}
		}
		return true;
	}

	private static int parsePart(String part)
	{
		int end = 0;
		while (end < part.length() && Character.isDigit(part.charAt(end)))
		{
			end++;
		}
		return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
	}

	/** @return the value encoded for a URL query (UTF-8), "" for null */
	public static String decodeValue(String value)
	{
		if (value == null)
		{
			return "";
		}
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			logger.log(Level.WARNING, "", e);
			return value;
		}
	}
}
