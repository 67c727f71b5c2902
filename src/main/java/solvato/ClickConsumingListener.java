package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * <code>MouseListener</code> which consumes all mouse button, enter and exit events it receives, so they are not
 * processed any further.
 */

final class ClickConsumingListener implements MouseListener {
    ClickConsumingListener(ChannelWindow channelWindow) {
    }

    public final void mouseClicked(MouseEvent mouseEvent) {
        mouseEvent.consume();
    }

    public final void mousePressed(MouseEvent mouseEvent) {
        mouseEvent.consume();
    }

    public final void mouseReleased(MouseEvent mouseEvent) {
        mouseEvent.consume();
    }

    public final void mouseEntered(MouseEvent mouseEvent) {
        mouseEvent.consume();
    }

    public final void mouseExited(MouseEvent mouseEvent) {
        mouseEvent.consume();
    }
}
