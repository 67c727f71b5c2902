/*
 * Above the jogwheel centre, queues a TogglePanelSelectTask for the player on the Swing event
 * thread.
 */
package solvato;

import javax.swing.SwingUtilities;

final class TogglePanelSelectAction
extends IndexedAction2
{
/**
 * When true, the task also sets the panel's skip button before triggering the second cue button.
 */
final boolean flag;
final MidiConsoleController owner;

TogglePanelSelectAction(MidiConsoleController ownerController, boolean flag)
{
super();
owner = ownerController;
this.flag = flag;
}

@Override
public final void actionPerformed(MidiStroke stroke, int playerIndex)
{
    int value = stroke.getData2();
    if (value > owner.jogwheelCenter)
    {
    	SwingUtilities.invokeLater(new TogglePanelSelectTask(this,playerIndex));
    }
}
}
