/*
 * A base for knob-style sliders whose appearance comes from an XML skin element. setImageNames
 * looks up the element through SkinManager, and loadSkin configures a KnobUI from its track,
 * settings and style children, positions the control, installs the UI and attaches a
 * KnobMouseHandler. updateUI replays the stored names so a UI refresh reloads the skin. As a
 * preference listener, the slider follows changes to the knob-mode preference by switching
 * orientation. It also builds display text for its two shortcuts and saves its value under the
 * primary shortcut key.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.KeyStroke;

import org.jdom.DataConversionException;
import org.jdom.Element;

public abstract class SkinnedSlider extends ScaledSlider implements PreferenceChangeListener, NamedControl {
    /**
     * Applied to the KnobUI only during loadSkin, so a change takes effect at the next skin load.
     */
    public final void setRotationSetting(int cfg_rotation) {
        this.rotationSetting = cfg_rotation;
    }

    private SkinManager skinLoader;

    private String normalImageName;

    private String focusImageName;

    protected ControlParent skinVariant;

    private Logger logger;

    private String shortcutText;

    protected String primaryShortcut;

    protected String secondaryShortcut;

    protected SystemPreferences preferences;

    /**
     * Package-visible so KnobMouseAdapter can read it directly to pick a cursor.
     */
    int knobMode = 0;

    private KnobMouseHandler mouseHandler;

    private KnobUI knobUI;

    private int rotationSetting = 1;

    private boolean loadPending = false;

    /**
     * updateUI does nothing while skinLoader is null, which is the case until skinLoader is
     * assigned further down this constructor.
     */
    public SkinnedSlider(ControlParent parent) {
        this.preferences = SystemPreferences.getInstance();
        this.preferences.addPreferencesChangeListener(this);
        this.skinVariant = parent;
        this.logger = Logger.getLogger(getClass().getName());
        applyKnobMode(preferences.getKnobMode());

        this.skinLoader = SkinManager.getInstance();
        // A range of 0..200 makes the centre value 100.
        setMaximum(200);
        setMinimum(0);

        this.setMajorTickSpacing(10);
        this.setMinorTickSpacing(1);

        this.setScaled(true);
        setOpaque(false);

        addMouseListener(new KnobMouseAdapter(this));
    }

    public final int getKnobMode() {
        return knobMode;
    }

    /**
     * Modes 0 and 1 are vertical, modes 2 and 3 horizontal. Any other value is still stored in
     * knobMode but gives vertical orientation.
     */
    private void applyKnobMode(int cfg_knobmode) {
        knobMode = cfg_knobmode;
        switch (knobMode) {
            case 0:
                setOrientation(VERTICAL);
                break;
            case 1:
                setOrientation(VERTICAL);
                break;
            case 2:
                setOrientation(HORIZONTAL);
                break;
            case 3:
                setOrientation(HORIZONTAL);
                break;
            default:
                setOrientation(VERTICAL);
        }
    }

    /**
     * The KnobUI is created once and reused across reloads. A null element hides the control and
     * returns before the mouse handler is touched. JDOM returns null for a missing child or
     * attribute, so a missing one raises a NullPointerException, which is not caught here.
     */
    private void loadSkin(Element knobElement) {
        if (knobUI == null) knobUI = new KnobUI(this);

        if (skinLoader == null) {
            logger.warning("No skin loaded!");
            return;
        }

        try {
            if (knobElement == null) {
                this.setVisible(false);
                return;
            }
            this.setVisible(true);
            Element track = knobElement.getChild("track");
            Element trackImages = track.getChild("images");

            knobUI.setNormalImage(skinLoader.resolveImage(trackImages.getAttributeValue("normal")));
            knobUI.setFocusImage(skinLoader.resolveImage(trackImages.getAttributeValue("focus")));
            knobUI.setOnImage(skinLoader.resolveImage(trackImages.getAttributeValue("on")));

            Element settings = knobElement.getChild("settings");
            knobUI.setRotationMode(settings.getAttribute("rotation_mode").getIntValue());
            knobUI.setCenter(new Point(settings.getAttribute("center_x").getIntValue(), settings.getAttribute("center_y").getIntValue()));

            Element styleElement;
            // Style 0 reads a thumb image and end angle from the thumb element, style 1 reads
            // painting parameters from settings/paint, and style 2 reads an image count and two
            // images from the stripping element. Other styles configure nothing extra.
            switch (knobUI.getStyle()) {
                case 0:
                    styleElement = knobElement.getChild("thumb");
                    knobUI.setThumbImage(skinLoader.resolveImage(styleElement.getAttributeValue("img")));
                    knobUI.setThumbAngleTo(styleElement.getAttribute("angle_to").getIntValue());
                    break;
                case 1:
                    styleElement = settings.getChild("paint");
                    knobUI.setAngleFrom(styleElement.getAttribute("angle_from").getIntValue());
                    knobUI.setAngleTo(styleElement.getAttribute("angle_to").getIntValue());
                    // Integer.decode accepts forms such as "0xFF0000", "#FF0000" or decimal, and
                    // Color(int) ignores any bits above the low 24, so no alpha is taken.
                    knobUI.setThumbColor(new Color(Integer.decode(styleElement.getAttributeValue("thumb_color")).intValue()));
                    knobUI.setThumbStroke(styleElement.getAttribute("thumb_stroke").getFloatValue());
                    knobUI.setThumbLength(styleElement.getAttribute("thumb_length").getIntValue());
                    break;
                case 2:
                    styleElement = knobElement.getChild("stripping");
                    knobUI.setImageCount(styleElement.getAttribute("img_count").getIntValue());
                    knobUI.setStripImage(skinLoader.resolveImage(styleElement.getAttributeValue("img")));
                    knobUI.setStripFocusImage(skinLoader.resolveImage(styleElement.getAttributeValue("img_focus")));
                    break;
            }

            // With a parent, the attribute names carry the variant suffix: a suffix S reads "xS"
            // and "yS" instead of "x" and "y".
            if (skinVariant != null)
                setLocation(settings.getAttribute("x" + skinVariant.getVariantSuffix()).getIntValue(), settings.getAttribute("y" + skinVariant.getVariantSuffix()).getIntValue());
            else
                setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());

            knobUI.setRotationSetting(this.rotationSetting);

            setUI(knobUI);
        } catch (DataConversionException e) {
            logger.log(Level.WARNING, "", e);
        }

        // Removing before re-adding keeps the single handler registered only once, however many
        // times the skin reloads.
        if (mouseHandler != null) {
            removeMouseListener(mouseHandler);
            removeMouseMotionListener(mouseHandler);
        }
        if (mouseHandler == null) mouseHandler = new KnobMouseHandler(this);
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
    }

    /**
     * Reloads the skin element for the stored names.
     */
    @Override
    public void updateUI() {
        // In the normal path this reloads through setImageNames with the stored names, so the last
        // requested skin is reapplied.
        if (skinLoader != null) {
            if (skinLoader != null) {
                if (loadPending) {
                    String tmpNormalName = this.normalImageName;
                    this.normalImageName = tmpNormalName;
                    loadPending = true;
                    loadSkin(this.skinLoader.findElementByName(tmpNormalName));
                } else {
                    setImageNames(this.normalImageName, this.focusImageName);
                }
            }
        }

    }

    /**
     * Integer halving: a getRange() of 200 sets the value to 100, and an odd range rounds down.
     */
    @Override
    public void centerValue() {
        this.setValue(this.getRange() / 2);
    }

    /**
     * Built once and cached. Example: a primary Ctrl+K and a secondary Shift+L give "Ctrl+K /
     * Shift+L". A key without modifiers appears alone, with no "+". Changes to the shortcut map
     * after the first successful build are not reflected. If the primary shortcut is not found,
     * nothing is cached and the next call tries again.
     */
    public final String getKey() {
        if (shortcutText == null) {
            KeyStroke keyStroke1 = MainWindow.getShortcutMap().getKeyStroke(primaryShortcut);
            if (keyStroke1 != null) {
                String keyText = KeyEvent.getKeyText(keyStroke1.getKeyCode());
                String modifierText = KeyEvent.getKeyModifiersText(keyStroke1.getModifiers());
                if (modifierText.length() > 0)
                    modifierText = modifierText + "+";
                shortcutText = modifierText + keyText;
            }
            KeyStroke keyStroke2 = MainWindow.getShortcutMap().getKeyStroke(secondaryShortcut);
            if (keyStroke2 != null) {
                String keyText = KeyEvent.getKeyText(keyStroke2.getKeyCode());
                String modifierText = KeyEvent.getKeyModifiersText(keyStroke2.getModifiers());
                if (modifierText.length() > 0)
                    modifierText = modifierText + "+";
                shortcutText += " / " + modifierText + keyText;
            }
        }
        return shortcutText;
    }

    /**
     * The primary shortcut name is reused as the preference key for the slider value.
     */
    public void saveState() {
        this.preferences.setUMSwingComponentValue(primaryShortcut, this.getValue());
    }

    /**
     * {@inheritDoc}
     */
    public void preferenceChange(PreferenceChangeEvent event) {
        // Matches any key containing the text, and only the mode and orientation are updated; the
        // skin is not reloaded.
        if (event.getKey().contains("gui.knobmode"))
            applyKnobMode(this.preferences.getKnobMode());
    }

    /**
     * The names are kept so that updateUI can reload the same element later.
     */
    public final void setImageNames(String name1, String name2) {
        this.normalImageName = name1;
        this.focusImageName = name2;
        String name = name2;
        this.loadSkin(this.skinLoader.findElement(name1, name));
    }
}
