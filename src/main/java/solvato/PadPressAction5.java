/*
 * Simulates a press on pad button 5 by feeding it a MouseEvent with id 501 (AWT's MOUSE_PRESSED),
 * button 1 and click count 1 at (1,1); the array needs at least six entries.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public final class PadPressAction5 extends MouseButtonActionBase
{
    public PadPressAction5(PlayerActionMap actionMap, int val, PreferenceShortcutButton buttons[])
    {
        super(401);
        pads = buttons;
    }

    public final void actionPerformed(ActionEvent event)
    {
        pads[5].processMouseEvent(new MouseEvent(pads[5], 501, System.currentTimeMillis(), 0, 1, 1, 1, false, 1));
    }

    private PreferenceShortcutButton pads[];
}
