/*
 * Stops playback in the background during shutdown. It stops auto mix, shuts down the players and
 * waits for them, stops all players, then cleans up the audio driver. A localized status text is
 * published before the player step and before the audio step.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Stops the players, shows progress
 * 
 */
final class PlayerShutdownWorker extends SwingWorker<Object, Object> {

	private ComponentFactory factory;

	private ShutdownWorker shutdownWorker;
	
	PlayerShutdownWorker (ShutdownWorker shutdownWorker, ComponentFactory trans) {
		this.shutdownWorker = shutdownWorker;
		this.factory = trans;
	}
	
	/* (non-Javadoc)
	 * @see org.jdesktop.swingworker.SwingWorker#doInBackground()
	 */
	protected Object doInBackground () {

		AutoMixController.getInstance().stopAutoMix(false);
		String msg = factory.getText("main/shutdown_dialog/label[@id='shutdown_solvato']");
		this.publish(msg);
				
		try {
			Thread thread = shutdownWorker.frame.mainPanel.getPlayerControls().shutdownPlayers(SystemPreferences.getInstance().sp_isBrakePlayersOnQuit());
			// Waits at most 20 seconds for the player shutdown thread. stopAll runs next whether
			// or not that thread has finished. On interrupt, stopAll is skipped, but the audio
			// cleanup below still runs.
			thread.join(20000L);
			
			shutdownWorker.frame.mainPanel.getPlayerControls().stopAll();
		} catch (InterruptedException ex) {
			shutdownWorker.frame.logger.log(Level.WARNING, "", ex);
		}
		
		msg = factory.getText("main/shutdown_dialog/label[@id='cleanup_audio_engine']");
		this.publish(msg);
		AudioDriver.getInstance().cleanup();
		
		return "Shutdown Players done.";
	}
}
