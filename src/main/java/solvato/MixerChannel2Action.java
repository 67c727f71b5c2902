package solvato;

final class MixerChannel2Action extends IndexedAction2 {
    private MidiConsoleController mixer;

    MixerChannel2Action(MidiConsoleController mixer) {
        this.mixer = mixer;
    }

    /**
	 * Invoked when a MIDI message is received from the keymanager and selects
	 * mixer channel 2.
	 *
	 * @param stroke event stroke
	 */
    @Override
    public final void actionPerformed(MidiStroke stroke, int controllerId) {
        MidiConsoleController.selectMixerChannel(mixer, controllerId, 1);
    }
}
