package solvato;

final class GainAction extends IndexedAction2 {
    GainAction(MixerSurface mixerSurface) {
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int value = midistroke.getData2();
        FaderControl faderControl;
        if (i == 1)
            faderControl = AudioEngineRegistry.getInstance().getLeftDeck().getGainControl();
        else if (i == 2)
            faderControl = AudioEngineRegistry.getInstance().getMixerPanel().getGainControl();
        else
            faderControl = null;
        if (faderControl != null)
            faderControl.setValue(value);
    }
}
