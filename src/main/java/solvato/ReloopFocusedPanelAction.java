/*
 * Loads the selected track into whichever sound player panel the surface reports as focused,
 * ignoring the command's data and the value.
 */
package solvato;

final class ReloopFocusedPanelAction extends IndexedAction2 {
    private MixerSurface owner;

    ReloopFocusedPanelAction(MixerSurface mixerSurface) {
        this.owner = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke command, int value) {
        SoundPlayer deck = this.owner.getFocusedSoundPlayerPanel();
        deck.loadSelectedTrack();
    }
}
