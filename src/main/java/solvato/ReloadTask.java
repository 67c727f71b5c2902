/*
 * Runnable that refreshes the view of the owner reached through the given load-complete listener.
 */
package solvato;

final class ReloadTask implements Runnable
{
    private LoadCompleteListener listener;


    ReloadTask(final LoadCompleteListener listener)
    {
        this.listener = listener;
    }


    public final void run()
    {        
        // Refresh
        this.listener.owner.refreshView();
    }
}
