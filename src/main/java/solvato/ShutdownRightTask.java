/*
 * Runnable used by PlayerManager.shutdownPlayers that pauses and resets the right deck, passing on
 * the stored fade flag.
 */
package solvato;

final class ShutdownRightTask implements Runnable
{
    private boolean enable;
    private PlayerManager owner;

    ShutdownRightTask(PlayerManager _owner, boolean _enable)
    {
        owner = _owner;
        enable = _enable;
    }

    @Override
    public final void run()
    {
        owner.rightPlayer.pauseAndReset(enable);
    }
}
