/*
 * Steps a player's pitch on the event thread. Data2 below the surface's jogwheelCenter queues
 * PitchStepRunnable, which calls increase on the fader. Any other value queues
 * ReloopPitchFineDecreaseRunnable.
 */
package solvato;

import javax.swing.SwingUtilities;

final class PitchIncrementalAction extends IndexedAction2 {
    final MixerSurface surface;

    PitchIncrementalAction(MixerSurface mixerSurface) {
        super();
        surface = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int value = midistroke.getData2();
        if (value < this.surface.jogwheelCenter)
            SwingUtilities.invokeLater(new PitchStepRunnable(this, i));
        else
            SwingUtilities.invokeLater(new ReloopPitchFineDecreaseRunnable(this, i));
    }
}
