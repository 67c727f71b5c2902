/*
 * Runs on the Swing event thread and resets deck 1's playlist with reset(false), getting the
 * controller through the listener that scheduled it.
 */
package solvato;

    final class ResetPlayer1Task implements Runnable
    {

        public final void run()
        {
        	SoundPlayer deck = listener.controller.getSoundPlayerPanelByPlayerID(1);
        	deck.getPlaylistPanel().getPlaylist().reset(false);
        }

        private ResetPlayer1Listener listener;

        ResetPlayer1Task(ResetPlayer1Listener resetplayer1listener)
        {
            listener = resetplayer1listener;
        }
    }
