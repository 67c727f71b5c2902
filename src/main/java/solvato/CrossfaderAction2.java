/*
 * Moves the mixer crossfader to the position given by an incoming MIDI stroke, unless the
 * crossfader preference is disabled.
 */
package solvato;

import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;

final class CrossfaderAction2 extends IndexedAction2 {

	CrossfaderAction2(TotalControlDevice device) {
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		if (MidiPreferences_TotalControl.getInstance().isDisableCrossfader()) {
			return;
		}
		// the hardware fader runs in the opposite direction
		int value = 127 - stroke.getData2();
		MixerCrossfadePanel panel = MixerRoot.getInstance().getCrossfadePanel();
		panel.getCrossfader().setPosition(value);
	}

}
