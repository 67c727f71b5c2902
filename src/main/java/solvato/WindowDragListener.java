/*
 * Moves a ChannelWindow's frame while the mouse drags over it. The drag point is converted to
 * screen coordinates and shifted by the offsets WindowDragStartListener recorded on press, so the
 * frame keeps the same position relative to the cursor.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

 final class WindowDragListener extends MouseMotionAdapter {
    private ChannelWindow window;

    WindowDragListener(ChannelWindow window1) {
        this.window = window1;
    }

    @Override
    public final void mouseDragged(MouseEvent mouseEvent) {
        Point mousePoint = mouseEvent.getPoint();
        SwingUtilities.convertPointToScreen(mousePoint, window.content);
        // Example: offsets (-30, -10) and a cursor at screen (200, 150) place the frame at (170,
        // 140).
        mousePoint.translate(window.dragOffsetX, window.dragOffsetY);
        window.frame.setLocation(mousePoint);
    }
}
