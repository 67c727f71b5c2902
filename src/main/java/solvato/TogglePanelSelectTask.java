/*
 * Runnable that triggers the second cue button of the player's panel. When the owner's flag is
 * set, it first sets the skip button to the inverse of that cue button's current selection.
 */
package solvato;

final class TogglePanelSelectTask
implements Runnable
{
private int panelIndex;
private TogglePanelSelectAction owner;

TogglePanelSelectTask(TogglePanelSelectAction ownerTask, int index)
{
owner = ownerTask;
panelIndex = index;
}

@Override
public final void run()
{
    SoundPlayer panel = owner.owner.getSoundPlayerPanelByPlayerID(panelIndex);
    if (owner.flag)
    {
    	// The cue state is read before trigger, so the skip button gets the inverse of the cue
    	// state before the trigger.
    	panel.getSkipButton().setSelected(!panel.getCue2Button().isSelected());
    }
    panel.getCue2Button().trigger();
}
}
