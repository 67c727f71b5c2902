package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import org.jdesktop.swingx.JXImageView;

/**
 * Listens on the {@link ImageChooser} for file changes and updates the preview
 * accordingly
 *
 */
final class ImagePreviewListener implements PropertyChangeListener 
{
	/** the preview image view */
	private JXImageView view;
	
	/** the image chooser */
	private ImageChooser chooser;
	
	/**
	 * Create a new ImagePreviewListener
	 * 
	 * @param chooser the chooser
	 * @param view the image view
	 */
	ImagePreviewListener(ImageChooser chooser, JXImageView view)
	{
		this.chooser = chooser;
		this.view = view;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public final void propertyChange(PropertyChangeEvent arg0) 
	{
	    try 
	    {
	    	File file = this.chooser.getSelectedFile();
	    	if (file != null && file.isFile())
	    	{
	    		// update the preview
	    		this.view.setImage(file);
	    	}
	    } 
	    catch (IOException e)
	    {
	        // unreadable images are not previewed
	    }
	}
}
