package solvato;

import java.awt.Dimension;

import javax.swing.JFileChooser;

import org.jdesktop.swingx.JXImageView;

/**
 * A file chooser for image files which shows a preview of the selected image
 *
 */
public final class ImageChooser extends PreferencesFileChooser
{
	/** the only instance of the ImageChooser class */
	private static ImageChooser instance;
	
	/**
	 * Returns the only instance of the {@link ImageChooser} class
	 * 
	 * @return the only instance of the {@link ImageChooser} class
	 */
	public static ImageChooser getInstance()
	{
		if (instance == null)
		{
			instance = new ImageChooser();
		}
		return instance;
	}
	
	/**
	 * Avoids instantiation
	 */
	private ImageChooser()
	{
		;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void initComponents()
	{
		setDialogType(JFileChooser.OPEN_DIALOG);
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		setAcceptAllFileFilterUsed(false);
		addChoosableFileFilter(new ImageFileFilter());
		setMultiSelectionEnabled(false);
		
		JXImageView preview = new JXImageView();
        preview.setPreferredSize(new Dimension(200, 200));
        preview.setDragEnabled(false);
        preview.setEditable(false);
        addPropertyChangeListener("SelectedFileChangedProperty", 
        		new ImagePreviewListener(this, preview));
        setAccessory(preview);
	}
}
