/*
 * Runs the application's shutdown sequence on a background thread and reports progress to the
 * ProgressMonitor that MainFrame.requestShutdown creates. doInBackground starts a
 * PlayerShutdownWorker so the players stop while the other steps run. In the meantime it saves
 * playlists, closes the database and connection, saves GUI, mixer and column state and writes
 * queued ID3 tags. It then waits for the player worker and closes MIDI. Each publish call becomes
 * the monitor's note through process. When doInBackground returns, done ends the JVM.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.ProgressMonitor;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Runs the shutdown sequence and reports its progress.
 */
final class ShutdownWorker extends SwingWorker<Object, Object> {

	/**
	 * Gives the steps access to the main panel, the logger and the ID3 saving queue.
	 */
	final MainFrame frame;
	private ProgressMonitor progressBar;
	
	public ShutdownWorker(MainFrame frame, ProgressMonitor monitor) {
		this.frame = frame;
		this.progressBar = monitor;	
	}
	
	/* (non-Javadoc)
	 * @see org.jdesktop.swingworker.SwingWorker#doInBackground()
	 */
	protected final Object doInBackground() {
		// A Throwable from any step is logged and skips the remaining steps, but the method still
		// returns normally, so done still calls System.exit.
		try {
			ComponentFactory trans = ComponentFactory.getInstance();
			String msg;

			/* 1% */
			this.setProgress(1);
			ToolbarStateUpdater.getInstance().stop();

			/* Stop the players in a separate worker (non-blocking) */
			PlayerShutdownWorker playerShutdownWorker = new PlayerShutdownWorker(this, trans);
			// Runs in parallel with the steps below and is only joined at the get call further
			// down.
			playerShutdownWorker.execute();
			
			/* Clear search results? */
			if (SystemPreferences.getInstance().isClearFASearchEnabled()) {
				msg = trans.getText("main/shutdown_dialog/label[@id='clear_search_results']");
				this.publish(msg);

				// Guards against a main panel or file archive that was never built, for example a
				// shutdown before initialize ran.
				if (this.frame.mainPanel != null && this.frame.mainPanel.getFileArchive() != null) {
					this.frame.mainPanel.getFileArchive().clearSearchGroup();
				}
			}
			// Progress values are percentages on the 0 to 100 range of the monitor built in
			// requestShutdown, and each call raises the value.
			this.setProgress(10);

			SystemPreferences.getInstance();
			PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getStore().save();
			PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getStore().save();
			
			DatabaseManager.getInstance().close();
			ArchiveManager.getInstance().removeFilesWithoutGroup();
			msg = trans.getText("main/shutdown_dialog/label[@id='shutdown_filearchive']");
			this.publish(msg);
			ArchiveManager.getInstance().refresh();
			
			ArchiveDatabase.getInstance().shutdownCompact();
			
			ConnectionManager.getInstance().close();
			this.setProgress(30); 
			
			String stateMsg = trans.getText("main/shutdown_dialog/label[@id='save_state']");
			this.publish(stateMsg);
			frame.mainPanel.saveSettings();
			AppFrames.getInstance().saveState();			
			
			this.setProgress(40);
			
			msg = trans.getText("main/shutdown_dialog/label[@id='shutdown_mixer']");
			this.publish(msg);
			
			MixerRoot.getInstance();
			MixerRoot.stopTimer();

			MixerRoot.getInstance().saveSettings();
			
			this.setProgress(50);
			this.publish(stateMsg);
			
			/* Now save all gui properties */
			ColumnVisibilityManager.getInstance().saveAllStates();
			
			this.setProgress(60);
			
			/* Write id3 tags */
			this.frame.saveId3Tags();
			
			this.setProgress(70);
			
			PrintStream err;
			if (SystemPreferences.getInstance().isShowErrorReportDialog())
			{
				msg = trans.getLabelText("main/shutdown_dialog/label[@id='check_for_errors']");
				this.publish(msg);
				
				// Error reporting happens only when System.err has been replaced by an
				// ErrorLogStream; otherwise this step only shows its message.
				if ((err = System.err) instanceof ErrorLogStream) {
					((ErrorLogStream)System.err).reportErrors();
				}
			}
			/*
			 * -------- Wait for the player threads --------
			 */
			msg = trans.getLabelText("main/shutdown_dialog/label[@id='waiting_for_soundplayers']");
			this.publish(msg);
			
			try {
				// Blocks until the player worker finishes; an interruption or a failure inside it
				// is only logged, and shutdown goes on.
				playerShutdownWorker.get();
			} catch (InterruptedException ex) {
				this.frame.logger.log(Level.WARNING, "", ex);
			} catch (ExecutionException ex) {
				this.frame.logger.log(Level.WARNING, "", ex);
			}
			
			this.setProgress(80);
			
			/* Now stop midi listeners */
			msg = trans.getText("main/shutdown_dialog/label[@id='shutdown_midicontroller']");
			this.publish(msg);
			if (FeatureFlags.hasFeature(4)) {
				MidiManager.getInstance().close();
			}
			this.setProgress(90);
			
			DisplayText text = new DisplayText();
			String runtime = text.getRuntime();
			this.frame.logger.info("App Runtime: " + runtime);
			
			this.setProgress(100); 
			
			if (FeatureFlags.isDemo()) {
				try {
					BrowserLauncher.open(new URL("http://www.audio-vendor.example/demo"));
				} catch (MalformedURLException ex) {
					/* Just ignore */
				}
			}
			// Sends a "done" property change from 0 to 100 to registered listeners, such as the
			// ShutdownProgressListener added in requestShutdown.
			this.firePropertyChange("done", 0, 100);
		} catch (Throwable ex) {
			frame.logger.log(Level.WARNING, "", ex);
		}
		
		return "Shutdown done.";
	}
	
	/* (non-Javadoc)
	 * @see org.jdesktop.swingworker.SwingWorker#done()
	 */
	@Override
	protected final void done () {
		/* Now shutdown virtual machine */
		System.exit(0);	
	}

	/* (non-Javadoc)
	 * @see org.jdesktop.swingworker.SwingWorker#process
	 */
	protected final void process (Object ... chunks) {
		// SwingWorker may merge several publish calls into one batch; only the first message of a
		// batch becomes the note.
		progressBar.setNote((String)chunks[0]);
	}

}
