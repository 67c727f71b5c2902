package solvato;

import com.solvato.preferences.LightPreferences;
import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * client for controlling an Madrix server using HTTP remote commands
 * 
 */
public final class MadrixClient implements PreferenceChangeListener, ContentListener {

    /**
    * Our single instance of MadrixClient
    */
    private static MadrixClient instance = null;
    
	/*
	 * Host and port to connect to Madrix 
	 */
    private String host;
    private int port;

    /**
     * Built from host and port, so it has to be rebuilt whenever either of them changes.
     */
    String baseUrl;
    Logger log = Logger.getLogger(this.getClass().getName());
    
    /**
    * Retrieve (or create) the singleton instance of the manager
    * @return instance Reference to single MadrixClient object
    */
    public static synchronized MadrixClient getInstance()
    {
        // Synchronized so that concurrent first calls still create only one instance.
        if (MadrixClient.instance == null)
            instance = new MadrixClient();
        return instance;
    }

	private MadrixClient() {
		  this.host = "127.0.0.1";
		  this.port = 80;
		  
		  this.baseUrl = "http://" + this.host + ":" + this.port + "/RemoteCommands/";
		
	  SystemPreferences pref = SystemPreferences.getInstance();
	  // Changes arrive through SystemPreferences, but preferenceChange reads the new values from
	  // LightPreferences.
	  pref.addPreferencesChangeListener(MadrixClient.this);
	}

	public void playerStateChanged(PlayerEvent event) {
	  // Only ids 5, 7 and 8 send anything; all other ids are ignored.
	  switch(event.eventId) {
	  case 0:
	      break;
	  case 5:
		  sendCommand("SetCuelistNext");
	      break;
	  case 6:
	      break;
	  case 7:
		  showTrackTicker(PlayerManager.getInstance().getRightPlayer().getCurrentTrack());
	      break;
	  case 8:
		  showTrackTicker(PlayerManager.getInstance().getLeftPlayer().getCurrentTrack());
	      break;
	  }
	}
	
    /**
    * Show current track in display ticker of external hardware.
    */
	private void showTrackTicker(TrackEntry track)
	{
		if (track != null)
		{
			// Artist "abc" and genre "house" become the command "SetTextTicker=ABC - HOUSE". A
			// null track sends nothing.
			String tickerText = track.getArtist() + " - " + track.getGenre();
			sendCommand("SetTextTicker=" + tickerText.toUpperCase());
		}	
	}


	public SwingWorker sendCommand(String c) {
        // The command runs on a worker thread; the worker is returned so the caller can wait for
        // it or cancel it.
        final MadrixRequestWorker worker = new MadrixRequestWorker(this, c);

        worker.execute();

        return worker;
	}

	public void register() 
	{
 	    PlayerStateDispatcher.getInstance().addListener(this);
	}

	public void unregister() 
	{
 	    PlayerStateDispatcher.getInstance().removeListener(this);
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent pce) 
	{
		// if madrix host preference changes, update
		if (pce.getKey().equals("madrix.host"))
		{
			this.host = LightPreferences.getInstance().getMadrixHost();
			this.port = LightPreferences.getInstance().getMadrixPort();
			this.baseUrl = "http://" + this.host + ":" + this.port + "/RemoteCommands/";
		}
	}
}
