/*
 * Clicks the scroll bar of one sound player panel, found by index through the owning action's
 * controller, when this task is run.
 */
package solvato;

final class ClickPanelButtonTask implements Runnable
{
    private int panelIndex;
    private OpenFileArchiveAction owner;
    
    ClickPanelButtonTask(OpenFileArchiveAction ownerTask, int index)
    {
        owner = ownerTask;
        panelIndex = index;
    }
    
    @Override
	public final void run()
    {
        // doClick(0) presses the scroll bar with no hold time.
        owner.owner.getSoundPlayerPanel(panelIndex).getScrollBar().doClick(0);
    }
}
