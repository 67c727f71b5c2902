package solvato;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * File helpers: canonical paths, copying files and reading text.
 */
public final class FileCanonicalizer {

	private static Logger logger = Logger.getLogger(FileCanonicalizer.class.getName());

	private FileCanonicalizer() {
	}

	/**
	 * @return the canonical form of the file, or its absolute form if the canonical one can't be had
	 */
	public static File canonicalize(File file) {
		try {
			return file.getCanonicalFile();
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return file.getAbsoluteFile();
		}
	}

	/**
	 * Copies a file.
	 *
	 * @return true if the file was copied
	 */
	public static boolean copy(File source, File destination) {
		try {
			FileUtils.copyFile(source, destination);
			return true;
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return false;
		}
	}

	/**
	 * Copies a file.
	 *
	 * @return true if the file was copied
	 */
	public static boolean copyFile(File source, File destination) {
		return copy(source, destination);
	}

	/**
	 * Writes the source file to the destination, which shows that the destination may be written.
	 *
	 * @return true if the destination was written
	 */
	public static boolean canWriteTo(File source, File destination) {
		File folder = destination.getAbsoluteFile().getParentFile();
		if (folder != null && !folder.exists() && !folder.mkdirs()) {
			return false;
		}
		if (destination.exists() && !destination.canWrite()) {
			return false;
		}
		return copy(source, destination);
	}

	/**
	 * Reads a UTF-8 text and closes the stream.
	 *
	 * @return the text, or null if it can't be read
	 */
	public static String readText(InputStream in) {
		if (in == null) {
			return null;
		}
		try {
			return IOUtils.toString(in, StandardCharsets.UTF_8);
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			return null;
		} finally {
			IOUtils.closeQuietly(in);
		}
	}
}
