/*
 * Tests StarRatingPanel by building MouseEvents by hand and passing them straight to the listeners
 * of one child, so no window or event queue is needed. A left press on child index 2 gives rating
 * 3. A right press gives 0. After setEditable(false), a press leaves the rating alone.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.junit.jupiter.api.Test;

class StarRatingPanelTest
{
    private static void press(Component star, int modifiers)
    {
        // The button follows the mask: BUTTON3_DOWN_MASK gives BUTTON3, and anything else gives
        // BUTTON1.
        MouseEvent ev = new MouseEvent(star, MouseEvent.MOUSE_PRESSED, 0L, modifiers, 5, 5, 1, false,
            (modifiers & InputEvent.BUTTON3_DOWN_MASK) != 0 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
        for (MouseListener l : star.getMouseListeners())
            l.mousePressed(ev);
    }

    @Test
    void clickSetsRatingAndRightClickResetsIt()
    {
        StarRatingPanel panel = new StarRatingPanel(1, true);
        press(panel.getComponent(2), InputEvent.BUTTON1_DOWN_MASK);
        assertEquals(3, panel.getRating());
        press(panel.getComponent(4), InputEvent.BUTTON3_DOWN_MASK);
        assertEquals(0, panel.getRating());
    }

    @Test
    void panelMadeReadOnlyIgnoresClicks()
    {
        StarRatingPanel panel = new StarRatingPanel(2, true);
        panel.setEditable(false);
        press(panel.getComponent(0), InputEvent.BUTTON1_DOWN_MASK);
        assertEquals(2, panel.getRating());
    }
}
