/*
 * A BusyPainter whose constructor takes a BusyLockLayerUI but keeps no reference to it.
 */
package solvato;

import org.jdesktop.swingx.painter.BusyPainter;

final class SpinnerPainter extends BusyPainter {
    SpinnerPainter(BusyLockLayerUI busyLockLayerUI) {
    }
}
