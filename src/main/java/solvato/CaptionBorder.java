package solvato;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The titled border of the console panels. An etched border takes the given border colour.
 */
public class CaptionBorder extends TitledBorder {

	/**
	 * Creates a titled border with the title font and colour.
	 */
	public CaptionBorder(Border border, String title, int titleJustification, int titlePosition,
			Font titleFont, Color titleColor) {
		super(border, title, titleJustification, titlePosition, titleFont, titleColor);
	}

	/**
	 * Creates a titled border with the title colour; an etched border is drawn in the border colour.
	 */
	public CaptionBorder(Border border, String title, int titleJustification, int titlePosition,
			Color titleColor, Color borderColor) {
		super(colored(border, borderColor), title, titleJustification, titlePosition, null, titleColor);
	}

	private static Border colored(Border border, Color borderColor) {
		if (border instanceof EtchedBorder && borderColor != null) {
			return BorderFactory.createEtchedBorder(borderColor.brighter(), borderColor.darker());
		}
		return border;
	}
}
