/*
 * Simulates a release on pad button 1 by feeding it a MouseEvent with id 502 (AWT's
 * MOUSE_RELEASED), button 1 and click count 1 at (1,1); the array needs at least two entries.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public final class PadReleaseAction1 extends MouseButtonActionBase
{
    public PadReleaseAction1(PlayerActionMap actionMap, int val, PreferenceShortcutButton buttons[])
    {
        super(402);
        pads = buttons;
    }

    public final void actionPerformed(ActionEvent event)
    {
        pads[1].processMouseEvent(new MouseEvent(pads[1], 502, System.currentTimeMillis(), 0, 1, 1, 1, false, 1));
    }

    private PreferenceShortcutButton pads[];
}
