package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the custom format field for the custom track format and tells the user once that a
 * restart is needed.
 * 
 */
final class TrackFormatListener implements ItemListener
{
	/** The preferences panel holding the track format controls */
	private PreferencesPanel panel;

	/** Constructs a new listener for the the panel. */
	TrackFormatListener(PreferencesPanel panel)
	{
		this.panel = panel;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent evt)
	{
		panel.customFormatField.setVisible(evt.getItem() == TrackFormat.TRACKFORMAT_CUSTOM);

		if ( !panel.modified )
		{
			String title = null;
			String text = null;
			title = panel.resources.getMessage("setup/dialogs/dialog[@id='restart_um']/title");
			text = panel.resources.getMessage("setup/dialogs/dialog[@id='restart_um']/message");
			WindowUtils.showMessage(panel.getParent(), text, title);
			panel.modified = true;
		}
	}
}
