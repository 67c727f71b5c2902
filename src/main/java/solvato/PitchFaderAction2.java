/*
 * Converts a stroke's two data bytes into a pitch fader value and applies it on the event thread
 * through PitchFaderRunnable.
 */
package solvato;

import javax.swing.SwingUtilities;

final class PitchFaderAction2 extends IndexedAction2 {
    final MixerSurface surface;

    PitchFaderAction2(MixerSurface mixerSurface) {
        super();
        surface = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int value = 0;
        // Integer division is used here. With data1 at 0, the result is 1 only for data2 127 and 0
        // otherwise. Otherwise it is close to data1, so data1 10 with data2 50 gives 1321 / 127 =
        // 10.
        if (midistroke.getData1() == 0)
            value = midistroke.getData2() / 127;
        else
            value = (midistroke.getData1() * 127 + midistroke.getData2() + 1) / 127;
        SwingUtilities.invokeLater(new PitchFaderRunnable(this, i, value));
    }
}
