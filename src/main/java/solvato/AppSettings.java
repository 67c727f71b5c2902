package solvato;

/**
 * The settings named by the unused constructor of {@link ProcessUtils}; the program's
 * settings are SystemPreferences.
 */
public final class AppSettings {

	private AppSettings() {
	}
}
