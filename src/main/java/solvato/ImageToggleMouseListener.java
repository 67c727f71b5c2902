/*
 * Turns mouse presses and releases into mode changes on an ImageToggleButton.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class ImageToggleMouseListener extends MouseAdapter {

    private ImageToggleButton button;
    
    ImageToggleMouseListener(ImageToggleButton button) {
        this.button = button;
    }

    /**
     * Each press resets mode to UNPRESSED, so a left release switches to PRESSED only once
     * pressCount has reached 2: from count 1, click one presses, click two releases, click three
     * presses again.
     */
    public final void mouseReleased(MouseEvent event) {

        if (SwingUtilities.isLeftMouseButton(event)) {
            if ((button.mode == button.UNPRESSED) &&
                    (((ImageToggleButton) button).pressCount >= 2)) {
                button.mode = button.PRESSED;
                button.pressCount = 0;
                button.onModeChanged();
            } else if (button.mode == button.PRESSED) {
                button.mode = button.UNPRESSED;
                button.onModeChanged();
            }
        } else {
            // Any other button forces PRESSED and resets the count.
            button.mode = button.PRESSED;
            button.pressCount = 0;
            button.onModeChanged();
        }
        button.repaint();
    }

    public final void mousePressed(MouseEvent event) {
        button.mode = button.UNPRESSED;

        if (SwingUtilities.isLeftMouseButton(event)) {
            ((ImageToggleButton) button).pressCount++;
        }
        button.onModeChanged();
        button.repaint();
    }
}
