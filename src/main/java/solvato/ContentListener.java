/*
 * Callback through which PlayerEvent state changes reach registered listeners.
 */
package solvato;

public interface ContentListener
{
    public abstract void playerStateChanged(PlayerEvent player);

}
