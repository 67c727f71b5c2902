/*
 * Runnable that moves the given panel's playlist table selection to the previous row; the owner
 * argument is not kept.
 */
package solvato;

final class FocusedPanelCueOnTask implements Runnable
{
    private SoundPlayer panel;
    FocusedPanelCueOnTask(FocusedPanelBoostAction ownerTask, SoundPlayer panel)
    {
        this.panel = panel;
    }
    
    @Override
	public final void run()
    {
        panel.getPlaylistPanel().getTable().selectPreviousRow();
    }
}
