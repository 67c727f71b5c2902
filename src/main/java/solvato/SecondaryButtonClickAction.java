package solvato;

final class SecondaryButtonClickAction extends IndexedAction2 {
    SecondaryButtonClickAction(MidiConsoleController controller) {
    }

    /**
	 * Invoked when a MIDI message is received from the key manager and clicks the
	 * crossfade panel's secondary button.
	 *
	 * @param stroke MIDI stroke
	 */
    @Override
    public final void actionPerformed(MidiStroke stroke, int channel) {
        MixerRoot.getInstance().getCrossfadePanel().getCrossfader().setPosition(MixerRoot.getInstance().getCrossfadePanel().getCrossfader().getTargetPosition());
    }
}
