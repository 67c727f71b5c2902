/*
 * Sends a stroke's data2 straight to a gain fader: index 1 drives the left deck and 2 the mixer
 * panel. Any other index leaves the fader null and is ignored.
 */
package solvato;

final class GainAction extends IndexedAction2 {
    GainAction(MixerSurface mixerSurface) {
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        // The data byte is passed unscaled, so the fader receives 0 to 127 as is.
        int value = midistroke.getData2();
        FaderControl faderControl;
        if (i == 1)
            faderControl = MixerRoot.getInstance().getLeftDeck().getGainControl();
        else if (i == 2)
            faderControl = MixerRoot.getInstance().getMixerPanel().getGainControl();
        else
            faderControl = null;
        if (faderControl != null)
            faderControl.setValue(value);
    }
}
