/*
 * Tree that installs or removes a JIDE live search on itself according to the quick-search system
 * preference, checking once at construction and again each time that preference changes.
 */
package solvato;

import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TreeSearchable;
import com.solvato.preferences.SystemPreferences;

import java.util.Locale;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public class SearchableTree extends BaseTree implements PreferenceChangeListener {

	private TreeSearchable searchable;

	/**
	 * Class constructor
	 */
	public SearchableTree() {
		super();

		// Check if the live search is needed
		// -------------------------------------------------------------------
		updateSearch();

		// Register to preference change events
		// -------------------------------------------------------------------
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}

	public void preferenceChange(final PreferenceChangeEvent evt) {

		// Only the gui.use_quick_search key triggers an update; other preference changes are
		// ignored.
		if (evt.getKey().equals("gui.use_quick_search")) {
			updateSearch();
		}
	}

	/**
	 * Update the live search with the new status
	 */
	private final void updateSearch() {
		if (SystemPreferences.getInstance()
				.isUseLiveSearch()) {
			// A new searchable is created on each enabling call; it searches recursively, accepts
			// wildcards and ignores case.
			searchable = new TreeSearchable(this);
			searchable.setRecursive(true);
			searchable.setWildcardEnabled(true);
			searchable.setCaseSensitive(false);

			// Set the desired language
			// --------------------------------------------------------------------------------------------------
			final Locale currentLocale = SystemPreferences.getInstance().getLocale();

			// Only an exact match with the bare German locale gets the German label; for example
			// Locale.GERMANY (de_DE) does not equal Locale.GERMAN and gets the English one.
			if (currentLocale.equals(Locale.GERMAN)) {
				searchable.setSearchLabel("Suche nach:");
			} else {
				searchable.setSearchLabel("Search for:");
			}

			searchable.addSearchableListener(new QuickSearchListener());
			addKeyListener(new TreeSearchKeyListener(this));
			setFocusable(true);
		} else {
			setFocusable(true);
			// The field keeps the last searchable after uninstalling and is null only if live
			// search was never enabled.
			if (searchable != null) {
				SearchableUtils.uninstallSearchable(searchable);
			}
		}
	}
}
