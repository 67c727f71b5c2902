/*
 * Runnable that moves the given panel's playlist table selection to the next row; the owner
 * argument is not kept.
 */
package solvato;

final class FocusedPanelCueOffTask implements Runnable
{
    private SoundPlayer panel;
    FocusedPanelCueOffTask(FocusedPanelBoostAction ownerTask, SoundPlayer panel)
    {
        this.panel = panel;
    }
    
    @Override
	public final void run()
    {
        panel.getPlaylistPanel().getTable().selectNextRow();
    }
}
