/*
 * Background task that starts a remote content load on the owner's info panel and attaches a
 * ReadyStateListener, which resizes the dialog once the image arrives.
 */
package solvato;

import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.swingworker.SwingWorker;

/**
 * Load and show image if possible
 */
final class ImageLoadTask extends SwingWorker {

	final AdvertisingDialog owner;
	private String url;

	ImageLoadTask(AdvertisingDialog owner,String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	protected final Object doInBackground() {
		XmlHttpRequest request = owner.infoPanel.loadRemoteConent(url);
		request.addReadyStateChangeListener(new ReadyStateListener(this,request));
		// Returns as soon as the listener is attached; the load itself finishes asynchronously.
		return Boolean.TRUE;
	}

}
