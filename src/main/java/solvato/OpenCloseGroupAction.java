/*
 * Acts only on strokes whose data2 exceeds the surface's jogwheelCenter, and ignores all others.
 * It first resets the Reloop preference dirFilesMode to 0, then has the surface open or close the
 * selected file archive group.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

/**
 * Opens or closes the selected file archive group.
 */
final class OpenCloseGroupAction extends IndexedAction2 {
    private MixerSurface surface;

    OpenCloseGroupAction(MixerSurface mixerSurface) {
        super();
        surface = mixerSurface;
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        int speed = midistroke.getData2();
        if (speed > surface.jogwheelCenter) {
            MidiPreferences_Reloop.getInstance().setDirFilesMode(0);
            this.surface.openOrCloseSelectedFileArchiveGroup();
        }
    }
}
