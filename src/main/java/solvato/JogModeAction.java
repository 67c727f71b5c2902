/*
 * Toggles the per-player jog mode stored in MidiPreferences_Reloop. JogwheelAction3 reads that
 * mode to choose between search and pitch or frame handling.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

final class JogModeAction extends IndexedAction2 {
    JogModeAction(MixerSurface mixerSurface) {
        super();
        surface = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int mode = MidiPreferences_Reloop.getInstance().getJogMode(i);
        // Only data2 above the surface's jogwheelCenter counts. Mode 0 becomes 1, and any other
        // mode, such as 1, becomes 0.
        if (midistroke.getData2() > surface.jogwheelCenter)
            if (mode == 0)
                MidiPreferences_Reloop.getInstance().setJogMode(i, 1);
            else
                MidiPreferences_Reloop.getInstance().setJogMode(i, 0);
    }

    private MixerSurface surface;
}
