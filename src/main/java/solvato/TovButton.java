/*
 * Toggle that starts the controller when selected and stops it when deselected; it listens to its
 * own item events, and a state change of 1 is ItemEvent.SELECTED.
 */
package solvato;

import java.awt.event.ItemEvent;

public final class TovButton extends ParameterizedControl {
	private TovController controller;

	public TovButton() {
		super("mixer,b_tov", "tov");
		controller = AudioDriver.getInstance().getController();
		addItemListener(this);
		loadSkin("mixer,switchable_panel,fadingpanel,togglebutton", "tov");
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == 1) {
			controller.start();
			return;
		}
		controller.stop();
	}
}
