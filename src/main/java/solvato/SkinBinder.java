/*
 * Static helpers that read JDOM skin elements into SkinSettings geometry, colours and fonts, and
 * apply the results to Swing components. Parsing is lenient: a missing settings child or attribute
 * is logged at info level and a non-integer value at warning level. In either case the default of
 * zero or the Theme colour stays in place. Log lines name the element by its path from the
 * document root. Colour strings go through Color.decode, whose NumberFormatException is not caught
 * here.
 */
package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class SkinBinder
{
    private static Logger logger = Logger.getLogger(SkinBinder.class.getName());    
    
    /**
     * Overwrites both size and position of bounds from the element's settings child. panelSettings
     * must not be null, since both parsers call getChild on it.
     */
    public static void applyLayout(Element panelSettings, SkinSettings bounds)
    {
        bounds.size = parseSize(panelSettings);
        bounds.position = parsePosition(panelSettings);
    }
    
    /**
     * Each dimension is parsed on its own, so width "320" with height "abc" returns 320 x 0 and
     * logs one warning. With no settings child, the result is 0 x 0.
     */
    public static Dimension parseSize(Element panelSettings)
    {
        Dimension size = new Dimension(0,0);
        Attribute width = null,height = null;
        Element setting = panelSettings.getChild("settings");
        if (setting == null)
        {
            logger.info("Skin-Error: missing <setting> tag - XML-Path:" + getXmlPath(panelSettings));
        }
        else
        {
            width = setting.getAttribute("width");
            height = setting.getAttribute("height");
            if (width != null)
            {
                try
                {
                    size.width = width.getIntValue();
                }
                catch (DataConversionException ex)
                {
                    logger.warning("Skinning: Wrong format of 'width' value: " + width.getValue() + " - XML-Path:" + getXmlPath(setting));
                }
            }
            else
            {
                logger.info("Skin-Error: Missing <settings> 'width' attribute - XML-Path:" + getXmlPath(setting));
            }
            if (height != null)
            {
                try
                {
                    size.height = height.getIntValue();
                }
                catch (DataConversionException ex)
                {
                    logger.warning("Skinning: Wrong format of 'height' value: " + height.getValue() + " - XML-Path:" + getXmlPath(setting));
                }
            }
            else
            {
                logger.info("Skin-Error: Missing <settings> 'height' attribute. - XML-Path:" + getXmlPath(setting));
            }
        }
        
        return size;
    }
    
    /**
     * Same rules as parseSize, applied to x and y; each missing or malformed coordinate defaults
     * to 0.
     */
    public static Point parsePosition(Element panelSettings)
    {
        Point result = new Point(0,0);
        Element setting = panelSettings.getChild("settings");
        if (setting == null)
        {
            logger.info("Skin-Error: missing <setting> tag - XML-Path:" + getXmlPath(panelSettings));
        }
        else
        {
            Attribute x = setting.getAttribute("x");
            Attribute y = setting.getAttribute("y");
            if (x != null)
            {
                try
                {
                    result.x = x.getIntValue();
                }
                catch (DataConversionException ex)
                {
                    logger.warning("Skinning: Wrong format of 'x' value: " + x.getValue() + " - XML-Path:" + getXmlPath(setting));
                }
            }
            else
            {
                logger.info("Skin-Error: Missing <settings> 'x' attribute - XML-Path:" + getXmlPath(setting));
            }
            if (y != null)
            {
                try
                {
                    result.y = y.getIntValue();
                }
                catch (DataConversionException ex)
                {
                    logger.warning("Skinning: Wrong format of 'y' value: " + y.getValue() + " - XML-Path:" + getXmlPath(setting));
                }
            }
            else
            {
                logger.info("Skin-Error: Missing <settings> 'y' attribute - XML-Path:" + getXmlPath(setting));
            }
        }
        
        return result;
    }
    
    /**
     * Fills a new SkinSettings, so no earlier values carry over.
     */
    public static SkinSettings parseBounds(Element panelSettings, String suffix)
    {
        SkinSettings result = new SkinSettings();
        
        return parseBounds(panelSettings, suffix, result);
    }
    
    /**
     * Fills settings from the settings child, looking up the suffixed x and y attributes first and
     * falling back to plain x and y. Width and height are always read without the suffix, and
     * their absence is not logged. Example: suffix "2" with x2 "10", x "5" and y "7" gives
     * position (10, 7).
     */
    public static SkinSettings parseBounds(Element panelSettings, String suffix, SkinSettings settings)
    {
        // Fresh objects replace any Point or Dimension the settings already held. An early return
        // therefore still yields 0,0 and 0 x 0, and callers holding the old objects see no change.
        settings.position = new Point(0,0);
        settings.size = new Dimension(0,0);
        
        // A null element is allowed here, unlike in parseSize and parsePosition.
        if (panelSettings == null) return settings;
        
        Element setting = panelSettings.getChild("settings");
        if (setting == null)
        {
            logger.info("Skin-Error: Missing <setting> tag. XML-Path:" + getXmlPath(panelSettings));
            return settings;
        }
        Attribute x = setting.getAttribute("x" + suffix);
        Attribute y = setting.getAttribute("y" + suffix);
        Attribute width = setting.getAttribute("width");
        Attribute height = setting.getAttribute("height");
        if (x != null)
        {
            try
            {
                settings.position.x = x.getIntValue();
            }
            catch (DataConversionException ex)
            {
                logger.warning("Skin-Error: Wrong format of 'x" + suffix + "' value: " + x.getValue() + " - XML-Path:" +  getXmlPath(panelSettings));
            }
        }
        else
        {
            x = setting.getAttribute("x");
            if (x != null)
            {
                try
                {
                    settings.position.x = x.getIntValue();
                }
                catch (DataConversionException ex)
                {
                    logger.warning("Skin-Error: Wrong format of 'x' value: " + x.getValue() + " - XML-Path:" +  getXmlPath(panelSettings));
                }
            }
            else
            {
                logger.info("Skin-Error: Missing <settings> 'x' or 'x1' value. - XML-Path:" + getXmlPath(panelSettings));
            }
        }
        if (y != null)
        {
            try
            {
                settings.position.y = y.getIntValue();
            }
            catch (DataConversionException ex)
            {
                logger.warning("Skin-Error: Wrong format of 'y" + suffix + "' value: " + y.getValue() + " - XML-Path:" + getXmlPath(panelSettings));
            }
        }
        else
        {
            y = setting.getAttribute("y");
            if (y != null)
            {
                try
                {
                    settings.position.y = y.getIntValue();
                }
                catch (DataConversionException ex)
                {
                    logger.warning("Skin-Error: Wrong format of 'y' value: " + y.getValue() + " - XML-Path:" +  getXmlPath(panelSettings));
                }
            }
            else
            {
                logger.info("Skin-Error: Missing <settings> 'y' oder 'y1' value - XML-Path:" + getXmlPath(panelSettings));
            }
        }
        if (width != null)
        {
            try
            {
                settings.size.width = width.getIntValue();
            }
            catch (DataConversionException ex)
            {
                logger.warning("Skin-Error: Wrong format of 'width" + suffix + "' value: " + width.getValue() + " - XML-Path:" + getXmlPath(panelSettings));
            }
        }
        if (height != null)
        {
            try
            {
                settings.size.height = height.getIntValue();
            }
            catch (DataConversionException ex)
            {
                logger.warning("Skin-Error: Wrong format of 'height" + suffix + "' value: " + height.getValue() + " - XML-Path:" + getXmlPath(panelSettings));
            }
        }
        
        return settings;
    }
    
    /**
     * Walks up through the parent elements, prefixing each qualified name: a panel element inside
     * skin/mixer yields "skin/mixer/panel".
     */
    private static String getXmlPath(Element e)
    {
        if (e == null) return "null";
        
        Element current = e;
        String name = current.getQualifiedName();
        
        while ((current = current.getParentElement()) != null)
        {
            name = current.getQualifiedName() + "/" + name;
        }
        
        return name;
    }
    
    /**
     * Starts from the Theme defaults and overrides only what the element supplies: the font
     * child's size and style, and the colors child's five colour attributes. A null element leaves
     * the button untouched.
     */
    public static void applyTextStyle(Element settings, PreferenceShortcutButton button)
    {
        if (settings == null) return;
        
        Color bgcolor = Theme.DEFAULT_BACKGROUND;
        Color fgcolor = Theme.DEFAULT_FOREGROUND;
        Color focus = Theme.DEFAULT_FOCUS;
        Color fgcolor_on = Theme.DEFAULT_FOREGROUND_ON;
        Color bgcolor_on = Theme.DEFAULT_BACKGROUND_ON;
        Font font = Theme.DEFAULT_FONT;
        Element e = settings.getChild("font");
        if (e != null)
        {
            String tmp = e.getAttributeValue("size");
            if (tmp != null)
            {
                try
                {
                    // Float.valueOf unboxes into deriveFont(float), which sets the point size. An
                    // unparsable number is ignored and the previous font is kept.
                    font = font.deriveFont(Float.valueOf(tmp));
                }
                catch (NumberFormatException ex)
                {

                }
            }
            tmp = e.getAttributeValue("style");
            if (tmp != null)
            {
                try
                {
                    // Integer.valueOf unboxes into deriveFont(int), which sets the style using the
                    // Font constants, so "1" means Font.BOLD.
                    font = font.deriveFont(Integer.valueOf(tmp));
                }
                catch (NumberFormatException ex)
                {

                }
            }
        }
        e = settings.getChild("colors");
        if (e != null)
        {
            String tmp = e.getAttributeValue("bgcolor");
            if (tmp != null)
            {
                // Color.decode accepts forms such as "#ff0000" or "0xff0000". A bad string throws
                // before any setter below runs, so the button stays unchanged.
                bgcolor = Color.decode(tmp);
            }
            tmp = e.getAttributeValue("fgcolor");
            if (tmp != null)
            {
                fgcolor = Color.decode(tmp);
            }
            tmp = e.getAttributeValue("focus");
            if (tmp != null)
            {
                focus = Color.decode(tmp);
            }
            tmp = e.getAttributeValue("fgcolor_on");
            if (tmp != null)
            {
                fgcolor_on = Color.decode(tmp);
            }
            tmp = e.getAttributeValue("bgcolor_on");
            if (tmp != null)
            {
                bgcolor_on = Color.decode(tmp);
            }
        }
        // Normal and selected colours go to the button's own setters, and the normal pair is also
        // set as the Swing foreground and background.
        button.setNormalForeground(fgcolor);
        button.setNormalBackground(bgcolor);
        button.setSelectedForeground(fgcolor_on);
        button.setSelectedBackground(bgcolor_on);
        button.setFocusColor(focus);
        button.setForeground(fgcolor);
        button.setBackground(bgcolor);
        button.setFont(font);
    }
    
    /**
     * Same parsing rules as the PreferenceShortcutButton overload, applied to a ThemedCheckBox.
     */
    public static void applyTextStyle(Element settings, ThemedCheckBox button)
    {
        if (settings == null) return;
        
        Color bgcolor = Theme.DEFAULT_BACKGROUND;
        Color fgcolor = Theme.DEFAULT_FOREGROUND;
        Color focus = Theme.DEFAULT_FOCUS;
        Color fgcolor_on = Theme.DEFAULT_FOREGROUND_ON;
        Color bgcolor_on = Theme.DEFAULT_BACKGROUND_ON;
        Font font = Theme.DEFAULT_FONT;
        Element e = settings.getChild("font");
        if (e != null)
        {
            String tmp = e.getAttributeValue("size");
            if (tmp != null)
            {
                try
                {
                    font = font.deriveFont(Float.valueOf(tmp));
                }
                catch (NumberFormatException ex)
                {

                }
            }
            tmp = e.getAttributeValue("style");
            if (tmp != null)
            {
                try
                {
                    font = font.deriveFont(Integer.valueOf(tmp));
                }
                catch (NumberFormatException ex)
                {

                }
            }
        }
        e = settings.getChild("colors");
        if (e != null)
        {
            String tmp = e.getAttributeValue("bgcolor");
            if (tmp != null)
            {
                bgcolor = Color.decode(tmp);
            }
            tmp = e.getAttributeValue("fgcolor");
            if (tmp != null)
            {
                fgcolor = Color.decode(tmp);
            }
            tmp = e.getAttributeValue("focus");
            if (tmp != null)
            {
                focus = Color.decode(tmp);
            }
            tmp = e.getAttributeValue("fgcolor_on");
            if (tmp != null)
            {
                fgcolor_on = Color.decode(tmp);
            }
            tmp = e.getAttributeValue("bgcolor_on");
            if (tmp != null)
            {
                bgcolor_on = Color.decode(tmp);
            }
        }
        button.setNormalForeground(fgcolor);
        button.setNormalBackground(bgcolor);
        button.setSelectedForeground(fgcolor_on);
        button.setSelectedBackground(bgcolor_on);
        button.setFocusColor(focus);
        button.setForeground(fgcolor);
        button.setBackground(bgcolor);
        button.setFont(font);
    }
    
    /**
     * Reads fgcolor, bgcolor and caretcolor directly from the given element rather than from a
     * child. The defaults are black text, a white background and a black caret. A malformed colour
     * throws before the field is changed.
     */
    public static void applyFieldStyle(Element settings, TextField field)
    {
        if (settings == null) return;
        
        Color fgcolor = new Color(0x000000);
        String tmp = settings.getAttributeValue("fgcolor");
        if (tmp != null)
        {
            fgcolor = Color.decode(tmp);
        }
        
        Color bgcolor = new Color(0xffffff);
        tmp = settings.getAttributeValue("bgcolor");
        if (tmp != null)
        {
            bgcolor = Color.decode(tmp);
        }
        
        Color caretcolor = new Color(0x000000);
        tmp = settings.getAttributeValue("caretcolor");
        if (tmp != null)
        {
            caretcolor = Color.decode(tmp);
        }
        
        field.setForeground(fgcolor);
        field.setBackground(bgcolor);
        field.setCaretColor(caretcolor);
        // Any existing border is replaced by a 1-pixel empty border.
        field.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
    }

    /**
     * One KnobMouseHandler is registered for both listener types, so press and drag events for the
     * component reach the same object.
     */
    public static void addDragListener(JComponent content)
    {
        KnobMouseHandler mouse = new KnobMouseHandler(content);
        content.addMouseListener(mouse);
        content.addMouseMotionListener(mouse);
    }
    
    /**
     * Applies geometry and background from parsed settings; settings and its size and position
     * must be non-null. A 0 x 0 size, as parseBounds yields when nothing is found, keeps the
     * current size. The default position 0,0 still moves the panel to the origin.
     */
    public static void applyPanelSettings(JPanel panel, SkinSettings settings)
    {
        if (panel == null) return;
        
        if (settings.size.width > 0 && settings.size.height > 0)
        panel.setSize(settings.size);
        // Only negative coordinates skip the move: (-1, 5) leaves the location unchanged.
        if (settings.position.x >= 0 && settings.position.y >= 0)
        panel.setLocation(settings.position);
        if (settings.backgroundImage != null)
        {
            SkinPanelUI ui = new SkinPanelUI();
            ui.setBackgroundUrl(SkinManager.getInstance().getResourceUrl(settings.backgroundImage));
            panel.setUI(ui);
            panel.setOpaque(false);
        }
        // Runs after the image branch, so a colour makes the panel opaque again even when an image
        // was set. With no colour, the background is cleared and the panel stays non-opaque.
        if (settings.backgroundColor != null)
        {
            panel.setBackground(settings.backgroundColor);
            panel.setOpaque(true);
        }
        else
        {
            panel.setBackground(null);
            panel.setOpaque(false);
        }
    }
    
    /**
     * Reads the background child's img and color attributes into settings. Absent attributes leave
     * earlier values in place. img is kept as a string that applyPanelSettings later resolves
     * through SkinManager.getResourceUrl.
     */
    public static void parseBackground(Element elementSettings, SkinSettings settings)
    {
        Element element = elementSettings.getChild("background");
        if (element != null)
        {
            String tmp = element.getAttributeValue("img");
            if (tmp != null)
            {
                settings.backgroundImage = tmp;
            }
            tmp = element.getAttributeValue("color");
            if (tmp != null)
            {
                settings.backgroundColor = Color.decode(tmp);
            }
        }
    }
    
}
