package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Worker listener for the preferences panel. Loads the controls with the current settings once the
 * worker is done.
 * 
 */
final class PreferencesRefreshListener implements PropertyChangeListener
{
	/** The panel to refresh */
	private PreferencesPanel panel;

	/** Constructs a new refresh listener. */
	PreferencesRefreshListener(PreferencesPanel panel)
	{
		this.panel = panel;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		if ( SwingHelper.isDone(event) )
		{
			panel.loadControls();
		}
	}
}
