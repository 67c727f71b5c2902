package solvato;

final class PrimaryButtonClickAction extends IndexedAction2 {
    PrimaryButtonClickAction(MidiConsoleController controller) {
    }

    /**
	 * Invoked when a MIDI message is received from the key manager and clicks the
	 * crossfade panel's primary button.
	 *
	 * @param stroke MIDI stroke
	 */
    @Override
    public final void actionPerformed(MidiStroke stroke, int channel) {
        MixerRoot.getInstance().getCrossfadePanel().getCrossfader().setPosition(0);
    }
}
