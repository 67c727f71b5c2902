package solvato;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.jdic.fileutil.FileUtil;

/**
 * Hands URLs, folders and files to the desktop: the web browser, the file manager and the trash
 * (also named Browser). Where the machine has no desktop, nothing is opened.
 */
public final class BrowserLauncher
{
	private static Logger logger = Logger.getLogger(BrowserLauncher.class.getName());

	private BrowserLauncher()
	{
	}

	private static boolean isSupported(Desktop.Action action)
	{
		return !GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
			&& Desktop.getDesktop().isSupported(action);
	}

	/** Opens the URL in the web browser. */
	public static void open(URL url)
	{
		if (!isSupported(Desktop.Action.BROWSE))
		{
			logger.info("No web browser to open " + url);
			return;
		}
		try
		{
			Desktop.getDesktop().browse(url.toURI());
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * Shows the folder in the file manager; for a file, its folder.
	 *
	 * @return true if the folder was handed to the file manager
	 */
	public static boolean openFolder(File file)
	{
		if (file == null)
		{
			return false;
		}
		File folder = file.isDirectory() ? file : file.getParentFile();
		if (folder == null || !folder.isDirectory() || !isSupported(Desktop.Action.OPEN))
		{
			return false;
		}
		try
		{
			Desktop.getDesktop().open(folder);
			return true;
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
			return false;
		}
	}

	/**
	 * Deletes the file, into the trash if asked to.
	 *
	 * @return true if the file is gone
	 */
	public static boolean deleteFile(File file, boolean toTrash)
	{
		if (toTrash)
		{
			return new FileUtil().recycle(file);
		}
		return file.delete();
	}
}
