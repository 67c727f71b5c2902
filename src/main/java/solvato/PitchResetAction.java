/*
 * Resets the pitch fader of the panel that the device returns for index i. It acts only when data2
 * exceeds 64, so lower values such as 0 are ignored.
 */
package solvato;

final class PitchResetAction extends IndexedAction2 {
    private TotalControlDevice device;

    PitchResetAction(TotalControlDevice totalcontroldevice) {
        super();
        device = totalcontroldevice;
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int value = midistroke.getData2();
        if (value > 64) {
            SoundPlayer panel = device.getSoundPlayerPanel(i);
            ValueModel pitchControl = panel.getFader();
            pitchControl.reset();
        }
    }
}
