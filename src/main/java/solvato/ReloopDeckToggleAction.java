/*
 * Ignores a data2 of 0. Otherwise, when MixerSurface.threeButtonMode is 0, it enables jog mode on
 * MidiManager's current controller and sends both mode strokes on; for any other mode it disables
 * jog mode and sends them off. The cast fails with ClassCastException if the current controller is
 * of another type.
 */
package solvato;

final class ReloopDeckToggleAction extends IndexedAction2 {
    private MixerSurface owner;

    ReloopDeckToggleAction(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke command, int value) {
        if (command.getData2() == 0) {
            return;
        }
        if (MixerSurface.threeButtonMode == 0) {
            ((ReloopJogMode)MidiManager.getInstance().getController()).enable();
            MixerSurface.setLed(this.owner, MixerSurface.firstModeButton, true);
            MixerSurface.switchLedOn(this.owner, MixerSurface.secondModeButton, true);
        } else {
            ((ReloopJogMode)MidiManager.getInstance().getController()).disable();
            MixerSurface.setLedOff(this.owner, MixerSurface.firstModeButton, false);
            MixerSurface.switchLedOff(this.owner, MixerSurface.secondModeButton, false);
        }
    }
}
