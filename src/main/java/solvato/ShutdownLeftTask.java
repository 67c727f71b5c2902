/*
 * Runnable used by PlayerManager.shutdownPlayers that pauses and resets the left deck, passing on
 * the stored fade flag.
 */
package solvato;

final class ShutdownLeftTask implements Runnable
{
    private boolean enable;
    private PlayerManager owner;

    ShutdownLeftTask(PlayerManager _owner, boolean _enable)
    {
        owner = _owner;
        enable = _enable;
    }

    @Override
    public final void run()
    {
        owner.leftPlayer.pauseAndReset(enable);
    }
}
