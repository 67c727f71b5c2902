package solvato;

final class MixerChannel1Action extends IndexedAction2 {
    private MidiConsoleController mixer;

    MixerChannel1Action(MidiConsoleController mixer) {
        this.mixer = mixer;
    }

    /**
	 * Invoked when a MIDI message is received from the keymanager and selects
	 * mixer channel 1.
	 *
	 * @param stroke event stroke
	 */
    @Override
    public final void actionPerformed(MidiStroke stroke, int controllerId) {
        MidiConsoleController.selectMixerChannel(mixer, controllerId, 0);
    }
}
