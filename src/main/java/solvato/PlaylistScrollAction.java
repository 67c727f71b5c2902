/*
 * Forwards a stroke to the focused player's playlist. Data2 above 64 queues ScrollUpRunnable,
 * below 64 queues ScrollDownRunnable, and exactly 64 does nothing.
 */
package solvato;

import javax.swing.SwingUtilities;

final class PlaylistScrollAction extends IndexedAction2 {
    private MixerSurface surface;

    PlaylistScrollAction(MixerSurface mixerSurface) {
        super();
        surface = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int value = midistroke.getData2();
        // The panel is resolved now, on the calling thread, so the queued runnable acts on the
        // player that was focused when the stroke arrived.
        SoundPlayer panel = surface.getFocusedSoundPlayerPanel();
        if (value > 64)
            SwingUtilities.invokeLater(new ScrollUpRunnable(this, panel));
        if (value < 64)
            SwingUtilities.invokeLater(new ScrollDownRunnable(this, panel));
    }
}
