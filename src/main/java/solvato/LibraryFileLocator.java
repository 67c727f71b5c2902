package solvato;

import com.l2fprod.util.OS;

import java.io.File;

/**
 * Finds the iTunes library file in the places iTunes keeps it: the user's music folder (on Windows
 * the "My Music" shell folder read from the registry).
 */
public final class LibraryFileLocator {

	private static LibraryFileLocator instance;

	/** Names of the library file, newest first */
	private static final String[] LIBRARY_NAMES = { "iTunes Library.xml", "iTunes Music Library.xml" };

	public static synchronized LibraryFileLocator getInstance() {
		if (instance == null) {
			instance = new LibraryFileLocator();
		}
		return instance;
	}

	private LibraryFileLocator() {
	}

	/**
	 * @return the iTunes library file found, or null if there is none
	 */
	public final File getLibraryFile() {
		File home = new File(System.getProperty("user.home"));
		File[] musicFolders;
		if (OS.isWindows()) {
			String myMusic = EventSource.queryRegistry(
					"reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"");
			musicFolders = new File[] { myMusic == null ? null : new File(myMusic),
					new File(home, "My Documents" + File.separator + "My Music"), new File(home, "Music") };
		} else {
			musicFolders = new File[] { new File(home, "Music") };
		}
		for (File folder : musicFolders) {
			if (folder == null) {
				continue;
			}
			for (String name : LIBRARY_NAMES) {
				File file = new File(new File(folder, "iTunes"), name);
				if (file.isFile()) {
					return file;
				}
			}
		}
		return null;
	}
}
