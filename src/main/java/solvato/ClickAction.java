/*
 * MIDI-triggered action that moves the mixer's crossfader to its maximum position; the stroke,
 * mixer index and owner are ignored.
 */
package solvato;

final class ClickAction extends IndexedAction2 {

	ClickAction(MidiConsoleController owner) {
		super();
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int mixer) {

		MixerRoot.getInstance().getCrossfadePanel().getCrossfader().setPosition(MixerRoot.getInstance().getCrossfadePanel().getCrossfader().getMaxPosition());
	}

}
