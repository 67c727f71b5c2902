package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ToolTipManager;
import javax.swing.table.TableModel;

public class SearchableTable extends TableBase implements PreferenceChangeListener {

	/**
	 * Class constructor
	 */
	public SearchableTable() {

		super();

		setupTable();
	}

	/**
	 * Class constructor
	 * 
	 * @param model
	 *            Table model
	 */
	public SearchableTable(final TableModel model) {
		super(model);

		setupTable();
	}

	/**
	 * Perform the common initialization tasks
	 */
	private void setupTable() {
		ToolTipManager.sharedInstance().unregisterComponent(this);
		ToolTipManager.sharedInstance().unregisterComponent(getTableHeader());

		// Check if the live search is needed
		// ----------------------------------------------------------------
		setLiveSearchEnabled(SystemPreferences.getInstance()
				.isUseLiveSearch());

		// Register to preference change events
		// ----------------------------------------------------------------
		SystemPreferences.getInstance().addPreferencesChangeListener(this);

		// Repaint on focus changes
		addFocusListener(new TableFocusRepainter(this));
	}

	public void preferenceChange(final PreferenceChangeEvent evt) {
		if (evt.getKey().equals("gui.use_quick_search")) {
			setLiveSearchEnabled(SystemPreferences.getInstance()
					.isUseLiveSearch());
		}
	}
}
