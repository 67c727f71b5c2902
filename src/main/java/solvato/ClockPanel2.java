/*
 * Builds a null-layout panel holding one ClockFace, whose size and colors come from a skin XML
 * node and whose style follows an integer clock type. The constructor creates the face, loads the
 * skin and then applies the clock type saved in system preferences. loadClockSkin resets the style
 * fields to Theme defaults, overrides them from the node's clocktype children, and ends by calling
 * setClockType. setClockType reads those fields, so any new style value must be both reset and
 * read there. updateUI reruns the load with the saved path, and one toggle listener is attached to
 * both the panel and the face so clicks on either reach it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.xpath.XPath;

/**
 * This is a JPanel which contains a clock. Clicking on the clock will switch
 * between the different clocktypes.
 */
public final class ClockPanel2 extends JPanel {
    private ClockFace clockFace;
    /**
     * Kept package-visible and stored on every setClockType call so that loadClockSkin can reapply
     * the same type after a reload.
     */
    int clockType = 0;
    private SkinManager skinManager;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    /**
     * an XPath location path pointing to the XML node with the currently active
     * clocks configuration setup.
     */
    private String clockPath;
    /**
     * Style values for the first analog type; loadClockSkin resets this whole group to these same
     * Theme values on each load, so a default changed here must also be changed there.
     */
    private float analog1FontSize = 10f;
    private int analog1BorderWidth = 10;
    private Color analog1BorderColor = Theme.foreground;
    private Color analog1DialColor = Theme.dialColor;
    private Color analog1HourHandColor = Theme.mainColor;
    private Color analog1MinuteHandColor = Theme.secondaryColor;
    private Color analog1SecondHandColor = Theme.foreground;
    private Color analog1TickColor = Theme.secondaryColor;
    private Color analog1NumeralColor = Theme.foreground;
    private Color analog1BgColor = Theme.backgroundColor;
    /**
     * Style values for the second analog type, read only by case 1 of setClockType and reset by
     * loadClockSkin in the same way as the first group.
     */
    private float analog2FontSize = 10f;
    private int analog2BorderWidth = 10;
    private Color analog2BorderColor = Theme.borderColor;
    private Color analog2DialColor = Theme.altDialColor;
    private Color analog2HourHandColor = Theme.mainColor;
    private Color analog2MinuteHandColor = Theme.secondaryColor;
    private Color analog2SecondHandColor = Theme.dialColor;
    private Color analog2TickColor = Theme.tickColor;
    private Color analog2NumeralColor = Theme.tickColor;
    private Color analog2BgColor = Theme.backgroundColor;
    /**
     * Digital style values, read by applyDigitalStyle for clock types 2 and 3.
     */
    private float digitalFontSize = 20f;
    private Color digitalBgColor = Theme.backgroundColor;
    private Color digitalDigitBgColor = Theme.backgroundColor;
    private Color digitalFgColor = Theme.mainColor;

    public ClockPanel2() {
        super();
        
        // Must be set before loadClockSkin runs, because that method returns early with only a
        // warning while skinManager is null.
        skinManager = SkinManager.getInstance();
        setOpaque(false);
        // The face must exist before the skin is loaded, since loading sizes it and setClockType
        // styles it.
        clockFace = new ClockFace();
        ClockTypeToggleListener clockTypeToggleListener = 
                new ClockTypeToggleListener(this);
        
        // With no layout manager, the face keeps exactly the size loadClockSkin gives it.
        setLayout(null);        
        clockFace.setOpaque(false);
        add(clockFace);
        
        this.loadClockSkin("dualsoundplayer/middleconsole[@mode='playlists']" 
                + "/panel1/cards/clock");
        // loadClockSkin has already applied type 0 as its last step; this call replaces that with
        // the saved preference.
        setClockType(SystemPreferences.getInstance().getGeneralClocktype());
        
        // Added after styling; the same listener instance serves clicks on the face and on the
        // panel around it.
        clockFace.addMouseListener(clockTypeToggleListener);
        this.addMouseListener(clockTypeToggleListener);
    }

    /**
     * Sets the clock type and applies its style.
     */
    public final void setClockType(final int clockType) {
        this.clockType = clockType;
        // Type 0 and every unknown value both get the first analog style; for example,
        // setClockType(7) stores 7, shows analog1, and a later reload reapplies 7 the same way.
        switch (clockType) {
            case 0: //analogue1
                this.applyAnalog1Style();
                break;
            case 1: //analogue2
                // Uses the same face type, tick style and numeral style as applyAnalog1Style, but
                // reads the analog2 fields instead.
                clockFace.setFaceType(4);
                clockFace.setBorderWidth(analog2BorderWidth);
                clockFace.setBorderColor(analog2BorderColor);
                clockFace.setDialColor(analog2DialColor);
                clockFace.setHourHandColor(analog2HourHandColor);
                clockFace.setMinuteHandColor(analog2MinuteHandColor);
                clockFace.setSecondHandColor(analog2SecondHandColor);
                clockFace.setTickColor(analog2TickColor);
                clockFace.setTickStyle(1);
                clockFace.setNumeralStyle(1);
                clockFace.setClockFont(Theme.getInstance().clockFont
                        .deriveFont(analog2FontSize));
                clockFace.setNumeralColor(analog2NumeralColor);
                clockFace.setBackground(analog2BgColor);
                break;
            case 2: //digital
                this.applyDigitalStyle();
                break;
            case 3: //digital with inverted visibility of minutes and seconds
                // Applies the digital style, which sets minute and second visibility for the
                // current 12/24-hour mode, and then sets both flags the other way. With a 12-hour
                // clock, applyDigitalStyle shows them and this branch hides them; with a 24-hour
                // clock, the reverse happens.
                this.applyDigitalStyle();
                if (FormValidator.uses12HourClock()) {
                    clockFace.setMinutesVisible(false);
                    clockFace.setSecondsVisible(false);
                }
                else {
                    clockFace.setMinutesVisible(true);
                    clockFace.setSecondsVisible(true);
                }
                break;
            default: //fallback style
                this.applyAnalog1Style();
        }
        // Called once after all setters so the face redraws with the complete new style.
        clockFace.update();
    }
    
    /**
     * Changes the style of the clockFace to the first analog style.
     */
    private void applyAnalog1Style() {
        clockFace.setFaceType(4);
        clockFace.setBorderWidth(analog1BorderWidth);
        clockFace.setBorderColor(analog1BorderColor);
        clockFace.setDialColor(analog1DialColor);
        clockFace.setHourHandColor(analog1HourHandColor);
        clockFace.setMinuteHandColor(analog1MinuteHandColor);
        clockFace.setSecondHandColor(analog1SecondHandColor);
        clockFace.setTickColor(analog1TickColor);
        clockFace.setTickStyle(1);
        clockFace.setNumeralStyle(1);
        clockFace.setClockFont(Theme.getInstance().clockFont
                .deriveFont(analog1FontSize));
        clockFace.setNumeralColor(analog1NumeralColor);
        clockFace.setBackground(analog1BgColor);
    }
    
    /**
     * Changes the style of the clockFace to a digital format.
     */
    private void applyDigitalStyle() {
        // Face type 5 here, against 4 in both analog styles, is the only face-type difference
        // between the digital and analog paths.
        clockFace.setFaceType(5);
        clockFace.setDigitalFont(Theme.getInstance().digitalFont
                .deriveFont(digitalFontSize));
        clockFace.setDigitalLayout(1);
        clockFace.setDigitalForeground(digitalFgColor);
        clockFace.setBackground(digitalBgColor);
        clockFace.setDigitalDigitBackground(digitalDigitBgColor);
        clockFace.setOpaque(false);
        clockFace.setSize(clockFace.getSize().width, clockFace.getSize().height);
        
        // Type 2 keeps these flags as set here; type 3 overrides them right after this method
        // returns.
        if (FormValidator.uses12HourClock()) {
            clockFace.setMinutesVisible(true);
            clockFace.setSecondsVisible(true);
        }
        else {
            clockFace.setMinutesVisible(false);
            clockFace.setSecondsVisible(false);
        }
    }
    
    /**
     * This method is used to load and apply settings for the clock from
     * the skin. It is called in the constructor and 
     * when the UI is updated.
     * @param clockPath an XPath location path pointing to the XML node
     * where the clock-related configurations are saved for an application skin.
     */
    private void loadClockSkin(final String clockPath) {
        // Stored before any early return so that updateUI reloads from the same path.
        this.clockPath = clockPath;
        if (skinManager == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Creating Clock Skin...");

        Element clockNode;
        try {
            clockNode = skinManager.getElement(this.clockPath);
            // A missing node hides the whole panel and returns before the final setClockType. Both
            // early returns leave the style fields and the face as the previous load left them.
            if (clockNode == null) {
                this.setVisible(false);
                return;
            }
            this.setVisible(true);
            // Clock settings
            Element layoutSettings;
            if ((layoutSettings = clockNode.getChild("settings")) != null) {
                // x, y, width and height are required. A missing attribute makes getAttribute
                // return null, and a non-integer value makes getIntValue throw. Either case jumps
                // to the outer catch, which skips every type section below, so no fields are reset
                // and the previous values stay.
                int skin_x = layoutSettings.getAttribute("x")
                        .getIntValue();
                int skin_y = layoutSettings.getAttribute("y")
                        .getIntValue();
                int skin_w = layoutSettings.getAttribute("width")
                        .getIntValue();
                int skin_h = layoutSettings.getAttribute("height")
                        .getIntValue();
                // widen the panel by 40 pixels to the left
                skin_x -= 40;
                // Example: x=100 and width=200 place the panel at x=60 with width 240. The face is
                // then sized one pixel larger in each direction than the panel, for example 241 by
                // height+1.
                skin_w += 40;
                this.setLocation(skin_x, skin_y);
                this.clockFace.setSize(skin_w + 1, skin_h + 1);
                this.setSize(skin_w, skin_h);
                this.setPreferredSize(this.getSize());
                
                // read offset to clock face
                int offsetX = 0;
                // Both offsets are optional; a missing or non-integer attribute is swallowed by
                // its own catch and leaves that offset at 0.
                int offsetY = 0;
                try {
                    offsetX = layoutSettings.getAttribute("offset_x")
                            .getIntValue();
                } catch (Exception ex) { }
                try {
                    offsetY = layoutSettings.getAttribute("offset_y")
                            .getIntValue();
                } catch (Exception ex) { }
                this.clockFace.setOffset(offsetX, offsetY);
            }
            else {
                logger.warning("Skin-Error: Missing <settings> for clock");
            }

            // Analog1 settings
            this.analog1FontSize = 10f;
            // Resetting before reading keeps colors from an earlier skin from lasting when a new
            // skin omits an attribute.
            this.analog1BorderWidth = 10;
            this.analog1BorderColor = Theme.foreground;
            this.analog1DialColor = Theme.dialColor;
            this.analog1HourHandColor = Theme.mainColor;
            this.analog1MinuteHandColor = Theme.secondaryColor;
            this.analog1SecondHandColor = Theme.foreground;
            this.analog1TickColor = Theme.secondaryColor;
            this.analog1NumeralColor = Theme.foreground;
            this.analog1BgColor = Theme.backgroundColor;
            Element typeNode;
            // Evaluated relative to the clock node and returns only the first matching clocktype
            // child. A missing node or missing settings child leaves the defaults just set.
            if ((typeNode = (Element) XPath.selectSingleNode(clockNode, 
                    "clocktype[@type='analog1']")) != null) {
                Element settings = typeNode.getChild("settings");
                if (settings != null) {
                    String str;
                    if ((str = settings.getAttributeValue("bgColor")) != null) {
                        // Color.decode accepts decimal, 0x, # and leading-zero octal forms. An
                        // unparsable string throws NumberFormatException, which is caught by the
                        // outer catch and stops the rest of the load. Later sections then keep
                        // their earlier values because their reset has not run yet.
                        this.analog1BgColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("borderColor")) != null) {
                        this.analog1BorderColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("dialColor")) != null) {
                        this.analog1DialColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("hourHandColor")) != null) {
                        this.analog1HourHandColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("minuteHandColor")) != null) {
                        this.analog1MinuteHandColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("secondHandColor")) != null) {
                        this.analog1SecondHandColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("tickColor")) != null) {
                        this.analog1TickColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("numeralColor")) != null) {
                        this.analog1NumeralColor = Color.decode(str);
                    }
                    Attribute attribute;
                    // Numeric values are read through the Attribute object because it does the
                    // conversion; bad text throws and ends the load the same way a bad color does.
                    if ((attribute = settings.getAttribute("fontSize")) != null) {
                        this.analog1FontSize = attribute.getFloatValue();
                    }
                    if ((attribute = settings.getAttribute("borderWidth")) != null) {
                        this.analog1BorderWidth = attribute.getIntValue();
                    }
                }
            }

            // Analog2 settings
            this.analog2FontSize = 10f;
            // Same reset-then-override pattern as the first analog type, with different Theme
            // defaults.
            this.analog2BorderWidth = 10;
            this.analog2BorderColor = Theme.borderColor;
            this.analog2DialColor = Theme.altDialColor;
            this.analog2HourHandColor = Theme.mainColor;
            this.analog2MinuteHandColor = Theme.secondaryColor;
            this.analog2SecondHandColor = Theme.dialColor;
            this.analog2TickColor = Theme.tickColor;
            this.analog2NumeralColor = Theme.tickColor;
            this.analog2BgColor = Theme.backgroundColor;
            if ((typeNode = (Element) XPath.selectSingleNode(clockNode, 
                    "clocktype[@type='analog2']")) != null) {
                Element settings = typeNode.getChild("settings");
                if (settings != null) {
                    String str;
                    if ((str = settings.getAttributeValue("bgColor")) != null) {
                        this.analog2BgColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("borderColor")) != null) {
                        this.analog2BorderColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("dialColor")) != null) {
                        this.analog2DialColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("hourHandColor")) != null) {
                        this.analog2HourHandColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("minuteHandColor")) != null) {
                        this.analog2MinuteHandColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("secondHandColor")) != null) {
                        this.analog2SecondHandColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("tickColor")) != null) {
                        this.analog2TickColor = Color.decode(str);
                    }
                    if ((str = settings
                            .getAttributeValue("numeralColor")) != null) {
                        this.analog2NumeralColor = Color.decode(str);
                    }
                    Attribute attribute;
                    if ((attribute = settings.getAttribute("fontSize")) != null) {
                        this.analog2FontSize = attribute.getFloatValue();
                    }
                    if ((attribute = settings.getAttribute("borderWidth")) != null) {
                        this.analog2BorderWidth = attribute.getIntValue();
                    }
                }
            }

            // Digital settings
            this.digitalFontSize = 20f;
            // The digital type has no border or hand colors. The attribute named digitalBGColor
            // fills digitalDigitBgColor, while bgColor fills the face background.
            this.digitalBgColor = Theme.backgroundColor;
            this.digitalDigitBgColor = Theme.backgroundColor;
            this.digitalFgColor = Theme.mainColor;
            if ((typeNode = (Element) XPath.selectSingleNode(clockNode, 
                    "clocktype[@type='digital']")) != null) {
                Element settings = typeNode.getChild("settings");
                if (settings != null) {
                    String str;
                    if ((str = settings.getAttributeValue("bgColor")) != null) {
                        this.digitalBgColor = Color.decode(str);
                    }
                    if ((str = settings.getAttributeValue("fgColor")) != null) {
                        this.digitalFgColor = Color.decode(str);
                    }
                    if ((str = settings.getAttributeValue("digitalBGColor"))
                            != null) {
                        this.digitalDigitBgColor = Color.decode(str);
                    }
                    Attribute attribute;
                    if ((attribute = settings.getAttribute("fontSize")) != null) {
                        this.digitalFontSize = attribute.getFloatValue();
                    }
                }
            }
        }
        catch(Exception ex) {
            // Any failure above is only logged; control still falls through to setClockType, which
            // applies whatever values were set before the failure.
            logger.log(Level.WARNING, 
                    "Skin is corrupt! Couldn't read clock settings.", ex);
        }
        // Reapplies the remembered type so newly read values appear; reached only when the clock
        // node was found.
        setClockType(this.clockType);
    }
    
    @Override
    public final void updateUI() {
        // Lets Swing install the new UI delegate before the skin values are applied on top of it.
        super.updateUI();
        // JPanel's constructor calls updateUI before this class's field initializers and
        // constructor body run, so skinManager is still null then and that first call skips the
        // load; loading happens later in the constructor.
        if (skinManager != null) {
            this.loadClockSkin(clockPath);
        }
    }
}
