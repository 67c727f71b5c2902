/*
 * Polls every 10 ms until the thread group has no active threads, so the thread running it ends
 * after the shutdown tasks. An interrupt is logged and polling continues.
 */
package solvato;

import java.util.logging.Level;

final class ThreadGroupWaiter implements Runnable
{
    private ThreadGroup group;
    private PlayerManager owner;

    ThreadGroupWaiter(PlayerManager owner, ThreadGroup _group)
    {
        this.owner = owner;
        group = _group;
    }

    @Override
    public final void run()
    {
        while (group.activeCount() > 0)
        {
            try
            {
                Thread.sleep(10);
            } catch (InterruptedException e)
            {
                owner.logger.log(Level.WARNING, "", e);
            }
        }
    }
}
