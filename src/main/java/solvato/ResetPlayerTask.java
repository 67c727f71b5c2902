/*
 * Runs on the Swing event thread and deactivates the playlist of the player with id 2, found
 * through the listener's controller.
 */
package solvato;

final class ResetPlayerTask
    implements Runnable
{
    private PlayerResetActionListener listener;

    ResetPlayerTask(PlayerResetActionListener resetListener)
    {
        listener = resetListener;
    }

    public final void run()
    {
        // The player id is fixed at 2, whichever deck is active.
        SoundPlayer deck = listener.mixer.getSoundPlayerPanelByPlayerID(2);

        Playlist playlist = deck.getPlaylistPanel().getPlaylist();

        playlist.setActive(false);
    }
}
