/*
 * Scrolls a playlist by passing the controller value and the target panel to a
 * PlaylistScrollRunnable queued on the Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class PlaylistScrollAction2 extends IndexedAction2 {
	private TotalControlDevice device;

	PlaylistScrollAction2(TotalControlDevice device) {
		this.device = device;
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value = stroke.getData2();
		SoundPlayer panel;
		// A player id of -1 targets the focused panel instead of a fixed player.
		if (playerId == -1) {
			panel = device.getFocusedSoundPlayerPanel();
		} else {
			panel = device.getSoundPlayerPanelByPlayerID(playerId);
		}
		// The panel is chosen now, but the scroll itself runs later on the event thread.
		SwingUtilities.invokeLater(new PlaylistScrollRunnable(this, value,
				panel));
	}

}
