/*
 * Toggle whose instances all share one static button model and therefore one selected state; a
 * held right mouse button keeps it on. Only an instance built with manual false acts on changes:
 * selecting it starts manual mode and sets mode 1, and deselecting it stops manual mode and sets
 * mode 2.
 */
package solvato;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public final class TovManualButton extends ParameterizedControl {
	private TovController controller;
	private boolean manual;
	private static DefaultButtonModel model = new JToggleButton.ToggleButtonModel();

	public TovManualButton(boolean manual) {
		super("mixer,b_tov", "tov");
		this.manual = manual;
		setModel(model);
		if (manual) {
			loadSkin(
				"dualsoundplayer/middleconsole[@mode='playlists']/panel2/cards/fadingpanel/togglebutton[@id='tov_man']");
		} else {
			loadSkin(
				"mixer/switchable_panel/fadingpanel/togglebutton[@id='tov_man']");
		}
		addMouseListener(new RightButtonHoldListener(this));
	}

	private TovController getController() {
		if (controller == null) {
			// The controller is fetched on first use, so the audio driver is asked only when the
			// state first changes.
			controller = AudioDriver.getInstance().getController();
		}
		return controller;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (!manual) {
			if (event.getStateChange() == 1) {
				getController().startManual();
				setMode(1);
				return;
			}
			getController().stopManual();
			setMode(2);
		}
	}
}
