/*
 * Runnable that triggers the first cue button of the sound player panel for the stored player ID,
 * reaching the controller through the owning action.
 */
package solvato;

final class PanelPlayTask implements Runnable
{
    private int panelIndex;
    private PanelPlayTaskAction owner;
    
    PanelPlayTask(PanelPlayTaskAction ownerTask, int index)
    {
        owner = ownerTask;
        panelIndex = index;
    }
    
    @Override
	public final void run()
    {
        owner.owner.getSoundPlayerPanelByPlayerID(panelIndex).getCue1Button().trigger();
    }
}
