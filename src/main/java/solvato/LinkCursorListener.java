package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens to mouse events and updates the
 * cursor on the {@link UnderlinedLabel} to a hand cursor
 * when the mouse pointer moves over the {@link UnderlinedLabel}
 * and back to a default cursor when the mouse pointer moves off of it.
 */
final class LinkCursorListener extends MouseAdapter {
    private UnderlinedLabel label;
    
    /**
     * Creates a new LinkCursorListener.
     * @param label the label, over which the mouse cursor can hover.
     */
    LinkCursorListener(final UnderlinedLabel label) {
        super();
        this.label = label;
    }
    
    @Override
    public final void mouseEntered(final MouseEvent e) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public final void mouseExited(final MouseEvent e) {
        label.setCursor(Cursor.getDefaultCursor());
    }
}
