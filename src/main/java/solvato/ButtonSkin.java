package solvato;

import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.jdom.Element;

/**
 * Reads the skin of a skinned button (DemoButton, SkinToggleButton): position, size and pictures come from a
 * button or togglebutton element of the skin: settings x y (or x1 y1 / x2 y2 per deck) width height, and
 * images normal rollover pressed.
 */
final class ButtonSkin {

    private ButtonSkin() {
    }

    private static Icon loadIcon(SkinManager skin, Element images, String name) {
        String path = images.getAttributeValue(name);
        if (path == null) {
            return null;
        }
        return new ImageIcon(skin.getResourceUrl(path));
    }

    /**
     * Places the button as the skin element on the XPath says and shows its normal, rollover and pressed
     * pictures; a missing element hides the button.
     *
     * @param deck the deck whose variant of the settings applies, or null
     * @return the normal and the pressed picture, or null when the element gives none
     */
    static Icon[] load(AbstractButton button, ControlParent deck, String skinPath, Logger logger) {
        SkinManager skin = SkinManager.getInstance();
        if (skin == null) {
            logger.warning("No skin loaded!");
            return null;
        }
        Element element = skin.getElement(skinPath);
        if (element == null) {
            logger.info("Skin element missing: " + skinPath);
            button.setVisible(false);
            return null;
        }
        String suffix = deck == null ? "" : String.valueOf(deck.getVariantSuffix());
        SkinSettings bounds = SkinBinder.parseBounds(element, suffix);
        button.setBounds(bounds.position.x, bounds.position.y, bounds.size.width, bounds.size.height);
        Element images = element.getChild("images");
        if (images == null) {
            return null;
        }
        Icon normalIcon = loadIcon(skin, images, "normal");
        Icon onIcon = loadIcon(skin, images, "pressed");
        button.setIcon(normalIcon);
        button.setRolloverIcon(loadIcon(skin, images, "rollover"));
        button.setPressedIcon(onIcon);
        return new Icon[] { normalIcon, onIcon };
    }
}
