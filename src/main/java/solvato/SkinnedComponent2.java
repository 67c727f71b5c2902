/*
 * Label that positions, sizes and colours itself and sets its font from an XML element fetched
 * through the shared skin manager, and hides itself when the skin lacks that element. The set and
 * element names are stored so the same skin is applied again whenever the UI delegate refreshes.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public final class SkinnedComponent2 extends TextLabel {
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private SkinManager skinLoader = SkinManager.getInstance();
	private String skinSet;
	private String elementName;
	public SkinnedComponent2() {
		// One handler object serves both click and motion events.
		KnobMouseHandler mouseHandler = new KnobMouseHandler(this);
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
		setOpaque(false);
		setFocusable(false);
	}
	public final void applySkin(String skinSet, String elementName) {
		this.skinSet = skinSet;
		this.elementName = elementName;
		if (skinLoader == null) {
			logger.warning("No skin loaded!");
			return;
		}
		try {
			final Element element;
			if ((element = skinLoader.getElement(skinSet, elementName)) == null) {
				setVisible(false);
				return;
			}
			setVisible(true);
			final Element settings = element.getChild("settings");
			final String param1 = "";
			// Non-integer geometry throws DataConversionException, which is caught below, so later
			// attributes are skipped but earlier ones stay applied.
			setLocation(settings.getAttribute("x" + param1).getIntValue(), settings.getAttribute("y" + param1).getIntValue());
			setSize(settings.getAttribute("width").getIntValue(), settings.getAttribute("height").getIntValue());
			final String foreground;
			if ((foreground = settings.getAttributeValue("color")) != null) {
				setForeground(Color.decode(foreground));
			}
			final String background;
			if ((background = settings.getAttributeValue("bgcolor")) != null) {
				setBackground(Color.decode(background));
			}
			final Attribute fontSize;
			// Font size is optional and is read as a float, for example 12.5, then applied to the
			// theme's base font.
			if ((fontSize = settings.getAttribute("fontsize")) != null) {
				setFont(Theme.getInstance().baseFont
						.deriveFont(fontSize.getFloatValue()));
			}
		} catch (DataConversionException ex) {
			logger.log(Level.WARNING, "Skin is corrupt! " + skinSet + "-" + elementName + " -> ", ex);
		}
	}

	@Override
    public final void updateUI() {
		super.updateUI();
		if (skinLoader != null) {
			applySkin(skinSet, elementName);
		}
	}
}
