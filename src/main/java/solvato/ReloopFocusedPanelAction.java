package solvato;

final class ReloopFocusedPanelAction extends IndexedAction2 {
    private MixerSurface owner;

    ReloopFocusedPanelAction(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiCommand command, int value) {
        Deck deck = this.owner.getFocusedSoundPlayerPanel();
        deck.loadSelectedTrack();
    }
}
