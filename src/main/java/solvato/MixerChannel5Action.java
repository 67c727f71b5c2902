package solvato;

final class MixerChannel5Action extends IndexedAction2 {
    private MidiConsoleController mixer;

    MixerChannel5Action(MidiConsoleController mixer) {
        this.mixer = mixer;
    }

    /**
	 * Invoked when a MIDI message is received from the keymanager and selects
	 * mixer channel 5.
	 *
	 * @param stroke event stroke
	 */
    @Override
    public final void actionPerformed(MidiStroke stroke, int controllerId) {
        MidiConsoleController.selectMixerChannel(mixer, controllerId, 4);
    }
}
