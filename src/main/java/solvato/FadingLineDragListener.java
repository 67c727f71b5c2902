/*
 * Handles mouse motion over a fading line editor, and acts only while FadingLineState.state is 2.
 * Dragging moves the end x or the start x of the shared line. The press listener picks which one
 * through dragTop and blocks the drag through missedClick. The new x is clamped to 0..100 and
 * startX is kept no greater than endX; the coordinates are then stored and both editors repainted.
 * Plain moves switch the owner's cursor depending on whether the pointer is on the line.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class FadingLineDragListener extends MouseMotionAdapter {
    private FadingLineEditor curve;
    
    FadingLineDragListener(FadingLineEditor argCurve) {
        super();
        this.curve = argCurve;
    }
    
    @Override
    public final void mouseDragged(MouseEvent e) {
        int x;
        final FadingLineState state = FadingLineState.getInstance();
        if (state.state == 2) {
            if (!FadingLineEditor.missedClick) {
                if (FadingLineEditor.dragTop) {
                    // Screen x is divided by scaleX to get line units; with scaleX 2.0 a mouse x
                    // of 150 gives 75, and 250 gives 125, which is clamped to 100.
                    x = (int) (e.getX() / FadingLineEditor.scaleX);
                    if (x > 100) {
                        x = 100;
                    }
                    if (x < 0) {
                        x = 0;
                    }
                    FadingLineEditor.endX = x;
                    // Dragging the end left past the start carries the start along with it.
                    if (FadingLineEditor.startX > FadingLineEditor.endX) {
                        FadingLineEditor.startX = FadingLineEditor.endX;
                    }
                    this.curve.applyToState();
                    FadingLineEditor.repaintInstances();
                } else {
                    x = (int) (e.getX() / FadingLineEditor.scaleX);
                    if (x > 100) {
                        x = 100;
                    }
                    if (x < 0) {
                        x = 0;
                    }
                    FadingLineEditor.startX = x;
                    // Dragging the start right past the end pushes the end along, so the line
                    // never runs backwards.
                    if (FadingLineEditor.startX > FadingLineEditor.endX) {
                        FadingLineEditor.endX = FadingLineEditor.startX;
                    }
                    this.curve.applyToState();
                    FadingLineEditor.repaintInstances();
                }
            }
        }
    }
    
    @Override
    public final void mouseMoved(MouseEvent e) {
        final FadingLineState state = FadingLineState.getInstance();
        if (state.state == 2) {
            if (FadingLineEditor.isOnLine(e.getX(), e.getY())) {
                this.curve.owner.setCursor(new Cursor(11));
            } else {
                this.curve.owner.setCursor(new Cursor(0));
            }
        }
    }
}
