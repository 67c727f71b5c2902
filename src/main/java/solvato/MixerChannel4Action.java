package solvato;

final class MixerChannel4Action extends IndexedAction2 {
    private MidiConsoleController mixer;

    MixerChannel4Action(MidiConsoleController mixer) {
        this.mixer = mixer;
    }

    /**
	 * Invoked when a MIDI message is received from the keymanager and selects
	 * mixer channel 4.
	 *
	 * @param stroke event stroke
	 */
    @Override
    public final void actionPerformed(MidiStroke stroke, int controllerId) {
        MidiConsoleController.selectMixerChannel(mixer, controllerId, 3);
    }
}
