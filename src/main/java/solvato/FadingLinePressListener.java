/*
 * Handles mouse buttons on the fading line editor while FadingLineState.state is 2. A left press
 * decides whether it hit the line and which end a drag will move. A left release then stores the
 * line in preferences. A press off the line sets missedClick, which stops both dragging and saving
 * until the next press on the line.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class FadingLinePressListener extends MouseAdapter {
    private FadingLineEditor curve;
    
    FadingLinePressListener(FadingLineEditor argCurve) {
        super();
        this.curve = argCurve;
    }
    
    @Override
    public final void mousePressed(MouseEvent e) {
        final FadingLineState state = FadingLineState.getInstance();
        if (state.state == 2 && SwingUtilities.isLeftMouseButton(e)) {
            if (FadingLineEditor.isOnLine(e.getX(), e.getY())) {
                FadingLineEditor.missedClick = false;
                // Presses in the upper half, at line y 25 or less, move the end point; lower
                // presses move the start point.
                if ((int) (e.getY() / FadingLineEditor.scaleY) <= 25) {
                    FadingLineEditor.dragTop = true;
                } else {
                    FadingLineEditor.dragTop = false;
                }
            } else {
                FadingLineEditor.missedClick = true;
            }
        }
    }
    
    @Override
    public final void mouseReleased(MouseEvent e) {
        final FadingLineState state = FadingLineState.getInstance();
        if (state.state == 2 && SwingUtilities.isLeftMouseButton(e) && !FadingLineEditor.missedClick) {
            // Four bytes in the order endX, endY, startX, startY, the same order setLine takes;
            // values from 0 to 127 convert unchanged.
            final byte[] fadinglinedata = new byte[4];
            fadinglinedata[0] = new Integer((int) FadingLineEditor.endX).byteValue();
            fadinglinedata[1] = new Integer((int) FadingLineEditor.endY).byteValue();
            fadinglinedata[2] = new Integer((int) FadingLineEditor.startX).byteValue();
            fadinglinedata[3] = new Integer((int) FadingLineEditor.startY).byteValue();
            SystemPreferences.getInstance().setRightCustomFadingLine(fadinglinedata);
        }
    }
}
