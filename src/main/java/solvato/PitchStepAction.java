/*
 * Raises the pitch fader of the player resolved from the id with one increase call. Only strokes
 * whose data2 is above 64 are acted on, and the rest are ignored.
 */
package solvato;

final class PitchStepAction extends IndexedAction2 {
    private TotalControlDevice device;

    PitchStepAction(TotalControlDevice totalcontroldevice) {
        super();
        device = totalcontroldevice;
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int value = midistroke.getData2();
        if (value > 64) {
            SoundPlayer panel = device.getSoundPlayerPanelByPlayerID(i);
            ValueModel pitchControl = panel.getFader();
            pitchControl.increase();
        }
    }
}
