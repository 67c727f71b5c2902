package solvato;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * A specific label aligning its content to the left
 *
 */
public class AlignedLabel extends TextLabel
{
	/**
	 * Creates an initialized <code>JLabel</code> instance with
	 * no image and no text, with left alignment.
	 */
	public AlignedLabel()
	{
		super();
		configureLabel();
	}

	/**
	 * Creates a <code>JLabel</code> instance with the specified
	 * image; with left alignment.
	 *
	 * @param image  the image to display
	 */
	public AlignedLabel(Icon image)
	{
		super(image);
		configureLabel();
	}

	/**
	 * Creates a <code>JLabel</code> instance with the specified
	 * text, with left alignment.
	 */
	public AlignedLabel(String text)
	{
		super(text);
		configureLabel();
	}

	/**
	 * Creates a <code>JLabel</code> instance with the <i>image</i>
	 * specified and with <i>horizontalAlignment</i>; with left alignment.
	 *
	 * @param  image the image to be displayed by the label
	 * @param  horizontalAlignment one of the following constants
	 * 		defined in <code>SwingConstants</code>:
	 * 		LEFT, CENTER, RIGHT, LEADING or TRAILING
	 */
	public AlignedLabel(Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
		configureLabel();
	}

	/**
	 * Creates a JLabel instance with the specified
	 * text and horizontal alignment; with left alignment.
	 *
	 * @param text The text to be displayed by the label.
	 * @param  horizontalAlignment One of the following constants defined in
	 * <code>SwingConstants</code>:
	 * 		LEFT, CENTER, RIGHT, LEADING or TRAILING
	 */
	public AlignedLabel(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
		configureLabel();
	}

	/**
	 * Creates a <code>JLabel</code> instance with the specified
	 * text, image, and horizontal alignment; with left alignment.
	 * The label is centered vertically in its display area.
	 * The text is on the trailing edge of the image.
	 *
	 * @param text  The text to be displayed by the label.
	 * @param icon  The image to be displayed by the label.
	 * @param  horizontalAlignment One of the following constants
	 *		defined in <code>SwingConstants</code>:
	 *		LEFT, CENTER, RIGHT, LEADING or TRAILING
	 */
	public AlignedLabel(String text, Icon icon, int horizontalAlignment) 
	{
		super(text, icon, horizontalAlignment);
		configureLabel();
	}
	
	/**
	 * Configure this component
	 */
	protected void configureLabel()
	{
		setHorizontalAlignment( SwingConstants.LEFT );
		setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ) );
		setOpaque( true );
	}
}
