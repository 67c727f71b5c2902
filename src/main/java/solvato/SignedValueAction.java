/*
 * Applies a relative encoder step to an encoder control. Index 1 uses the left deck's control, and
 * any other index uses the mixer panel's.
 */
package solvato;

final class SignedValueAction extends IndexedAction2 {
    SignedValueAction(TotalControlDevice totalcontroldevice) {
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int value = midistroke.getData2();
        FaderControl faderControl;
        if (i == 1)
            faderControl = MixerRoot.getInstance().getLeftDeck().getEncoderControl();
        else
            faderControl = MixerRoot.getInstance().getMixerPanel().getEncoderControl();
        // values above 64 encode negative relative steps
        if (value > 64)
            value = -(128 - value);
        faderControl.adjustValue(value);
    }
}
