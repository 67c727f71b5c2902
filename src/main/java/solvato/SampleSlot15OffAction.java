/*
 * Bound to a key release, it sends a mouse-release event to the fifteenth slot button, ending the
 * press that the matching on-action started.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Generate mouse release after key release.
 */
public final class SampleSlot15OffAction
    extends MouseButtonActionBase
{

    //--- cons ---------------------------------------------------------------

    public SampleSlot15OffAction(PlayerActionMap owner, int index,
        PreferenceShortcutButton[] slots)
    {
        super(KeyEvent.KEY_RELEASED);
        this.slots = slots;
    }

    //--- public -------------------------------------------------------------

    public final void actionPerformed(ActionEvent e)
    {
        PreferenceShortcutButton button = slots[14];
        // 502 is MouseEvent.MOUSE_RELEASED: a left-button release at (1,1), handed straight to the
        // button so it reacts as if the mouse were let go.
        button.processMouseEvent(new MouseEvent(button, 502,
            System.currentTimeMillis(), 0, 1, 1, 1, false, 1));
    }

    //--- members ------------------------------------------------------------

    private PreferenceShortcutButton[] slots;
}
