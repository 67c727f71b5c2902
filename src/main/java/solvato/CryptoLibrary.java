package solvato;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.solvato.preferences.SystemPreferences;

/**
 * Stand-in for the vendor's string and resource cipher (also named StringDecoder). It decodes
 * nothing: decrypt and encrypt give back what they are given, and loadProperties reads a plain
 * java.util.Properties XML stream. The licence key file that it names does not exist.
 */
public final class CryptoLibrary
{
	private static CryptoLibrary instance;

	private static final String KEY_FILE = "licence.key";

	private CryptoLibrary()
	{
	}

	public static synchronized CryptoLibrary getInstance()
	{
		if (instance == null)
		{
			instance = new CryptoLibrary();
		}
		return instance;
	}

	/** @return the text as given: nothing is decoded */
	public final String decrypt(String text)
	{
		return text;
	}

	/** @return the text as given: nothing is encoded */
	public final String encrypt(String text)
	{
		return text;
	}

	/** Reads the properties of a plain Properties XML stream. */
	public final void loadProperties(Properties properties, InputStream xml) throws IOException
	{
		properties.loadFromXML(xml);
	}

	/** @return the folder of the user's licence key file */
	public final File getUserDirectoryFile()
	{
		return SystemPreferences.getInstance().getUMDataDirectory();
	}

	/** @return the licence key file of the user (none is installed) */
	public final File getKeyFile()
	{
		return new File(getUserDirectoryFile(), KEY_FILE);
	}

	public static String getKeyFilePath()
	{
		return getInstance().getKeyFile().getAbsolutePath();
	}
}
