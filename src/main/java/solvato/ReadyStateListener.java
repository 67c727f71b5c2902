/*
 * Watches the ready state of an image request. Once it reaches LOADED without an exception, it
 * resizes the owner's panel to the image's width and height. Every other state, including OPEN, is
 * ignored, as is a load that produced no image.
 */
package solvato;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.http.async.AsyncHttpRequest;
import org.jdesktop.http.async.XmlHttpRequest;

final class ReadyStateListener implements PropertyChangeListener {

	private ImageLoadTask task;
	private XmlHttpRequest request;

	ReadyStateListener(ImageLoadTask task, XmlHttpRequest request) {
		this.task = task;
		this.request = request;
	}

	@Override
	public final void propertyChange(final PropertyChangeEvent event) {

		// Resize the panel to the image once it is loaded
		if (AsyncHttpRequest.ReadyState.OPEN != event.getNewValue()) {
			if (AsyncHttpRequest.ReadyState.LOADED == event.getNewValue()) {
				Exception exception = request.getException();
				if (null == exception) {
					Image image = task.owner.infoPanel.getContentImage();
					if (null != image) {
						// With a null observer, Image.getWidth and getHeight return -1 while a
						// dimension is not yet known.
						task.owner.setPanelSize(image.getWidth(null),image.getHeight(null));
					}
				}
			}
		}
	}
}
