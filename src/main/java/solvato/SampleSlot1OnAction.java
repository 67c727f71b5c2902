/*
 * Bound to a key press, it sends a mouse-press event to the first slot button, so holding the key
 * holds the slot as the mouse would.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Generate mouse press after key press.
 */
public final class SampleSlot1OnAction
    extends MouseButtonActionBase
{

    //--- cons ---------------------------------------------------------------

    public SampleSlot1OnAction(PlayerActionMap owner, int index,
        PreferenceShortcutButton[] slots)
    {
        super(KeyEvent.KEY_PRESSED);
        this.slots = slots;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        PreferenceShortcutButton button = slots[0];
        // 501 is MouseEvent.MOUSE_PRESSED: a left-button press at (1,1), given directly to the
        // button rather than through the event queue.
        button.processMouseEvent(new MouseEvent(button, 501,
            System.currentTimeMillis(), 0, 1, 1, 1, false, 1));
    }

    //--- members ------------------------------------------------------------

    private PreferenceShortcutButton[] slots;
}
