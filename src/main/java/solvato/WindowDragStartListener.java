/*
 * On mouse press, records in the window the offset from the cursor's screen position to the
 * frame's top-left corner; WindowDragListener later adds this offset to each dragged point.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

 final class WindowDragStartListener extends MouseAdapter {
    private ChannelWindow window;

    WindowDragStartListener(ChannelWindow channelWindow) {
        this.window = channelWindow;
    }

    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        Point mousePoint = mouseEvent.getPoint();
        SwingUtilities.convertPointToScreen(mousePoint, window.content);
        Point channelWindowLocation = window.frame.getLocationOnScreen();
        // Example: frame at (100, 100) and a press at screen (130, 110) give offsets (-30, -10).
        window.dragOffsetX = channelWindowLocation.x - mousePoint.x;
        window.dragOffsetY = channelWindowLocation.y - mousePoint.y;
    }
}
