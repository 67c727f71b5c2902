package solvato;

final class MasterDecreaseAction extends IndexedAction2 {
    private MidiConsoleController mixer;

    MasterDecreaseAction(MidiConsoleController aMappingController) {
        this.mixer = aMappingController;
    }

    /**
	 * Invoked when a MIDI message is received from the keymanager; decrements the
	 * player's volume slider when data byte 2 is above the threshold.
	 *
	 * @param stroke MIDI stroke
	 */
    @Override
    public final void actionPerformed(MidiStroke stroke, int panelId) {
        int dataValue;
        dataValue = stroke.getData2();
        if (dataValue > mixer.jogwheelCenter) {
            SoundPlayer p = mixer.getSoundPlayerPanelByPlayerID(panelId);
            p.getFader().decrease();
        }
    }
}
