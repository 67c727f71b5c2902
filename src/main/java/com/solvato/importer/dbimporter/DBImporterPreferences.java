package com.solvato.importer.dbimporter;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * Settings of the importers of other DJ programs' databases: the folder last chosen.
 */
public final class DBImporterPreferences {

	private static DBImporterPreferences instance;
	private final Preferences prefs = Preferences.userNodeForPackage(DBImporterPreferences.class);

	private DBImporterPreferences() {
	}

	public static synchronized DBImporterPreferences getInstance() {
		if (instance == null) {
			instance = new DBImporterPreferences();
		}
		return instance;
	}

	/** @return the folder last chosen, at first the user's home */
	public final File getLastDir() {
		return new File(prefs.get("last_dir", System.getProperty("user.home")));
	}

	public final void setLastDir(File dir) {
		prefs.put("last_dir", dir.getAbsolutePath());
	}
}
