/*
 * Runs on the Swing event thread and resets deck 2's playlist with reset(false), getting the
 * controller through the listener that scheduled it.
 */
package solvato;

    final class ResetPlayer2Task implements Runnable
    {

        public final void run()
        {
        	SoundPlayer deck = listener.controller.getSoundPlayerPanelByPlayerID(2);
        	deck.getPlaylistPanel().getPlaylist().reset(false);
        }

        private ResetPlayer2Listener listener;

        ResetPlayer2Task(ResetPlayer2Listener resetplayer2listener)
        {
            listener = resetplayer2listener;
        }
    }
