/*
 * Runs on the Swing event thread and stops deck 1's playlist with stop(false), getting the
 * controller through the listener that scheduled it.
 */
package solvato;

    final class StopPlayer1Task implements Runnable
    {

        public final void run()
        {
        	SoundPlayer deck = listener.controller.getSoundPlayerPanelByPlayerID(1);
			deck.getPlaylistPanel().getPlaylist().stop(false);
        }

        private StopPlayer1Listener listener;

        StopPlayer1Task(StopPlayer1Listener stopplayer1listener)
        {
            listener = stopplayer1listener;
        }
    }
