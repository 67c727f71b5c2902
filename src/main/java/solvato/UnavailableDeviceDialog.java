/*
 * A Runnable that asks the user what to do about an unavailable device and records the answer on
 * the sync object.
 */
package solvato;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 
 *  ===============================
 *     Dialog for Unavailable devices
 *  ===============================
 * 
 */
final class UnavailableDeviceDialog implements Runnable {

	private FileArchiveSync sync;
	private String deviceName;
	
	UnavailableDeviceDialog(FileArchiveSync sync, String deviceName) {
		this.sync = sync;
		this.deviceName = deviceName;
	}

	public final void run() {
	    String message;
	    String title;
	    int yesNoCancelAnswer;
	    final int YES_OPTION = 0;
	    final int NO_OPTION = 1;
	    
	    message = Translations.getInstance().getString(
	    		"filearchive/dialogs/dialog[@id='sync_fa_unavailable_device']/message");
	    
	    // The {device} placeholder in the translated text is replaced by the device name.
	    message = message.replace("{device}", deviceName);
	   	title = Translations.getInstance().getString(
		    	"filearchive/dialogs/dialog[@id='sync_fa_unavailable_device']/title");
	    
	    yesNoCancelAnswer = WindowUtils.showConfirmDialog(new JFrame(), message, title, 
	    		JOptionPane.YES_NO_CANCEL_OPTION);
	    // An answer of 0 clears deviceUnavailable and 1 sets it; any other answer clears it and
	    // cancels the sync.
	    if (yesNoCancelAnswer == YES_OPTION){
	    	sync.deviceUnavailable = false;
	    } else if (yesNoCancelAnswer == NO_OPTION){
	    	sync.deviceUnavailable = true;
	    } else {
	    	sync.deviceUnavailable = false;
	    	sync.cancel();
	    }
	}
}
