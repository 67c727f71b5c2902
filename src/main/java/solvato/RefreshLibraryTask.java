/*
 * When run, tells the crossfade panel to play the next track.
 */
package solvato;

final class RefreshLibraryTask
        implements Runnable
{
    RefreshLibraryTask(RefreshLibraryAction ownerTask) {}
    
    @Override
	public final void run()
    {
        MixerRoot.getInstance().getCrossfadePanel().playNext();
    }
}
