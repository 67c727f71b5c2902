package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * The skinned toggle button: position, size and pictures come from a togglebutton element of the skin,
 * e.g. mixer/togglebutton[@id='mute']: settings x y (or x1 y1 / x2 y2 per deck) width height, and
 * images normal rollover pressed (the pressed picture is also the selected one).
 */
public class SkinToggleButton extends JToggleButton {
    protected Logger log = Logger.getLogger(getClass().getName());
    protected SystemPreferences preferences = SystemPreferences.getInstance();
    /** The deck channel the button acts on, or null; also reachable as controller and track. */
    protected ControlParent deck;
    protected ControlParent controller;
    protected ControlParent track;
    protected ControlParent deckComponent;
    /** The action name of the button. */
    protected String commandKey;
    /** The shortcut key name. */
    protected String key;
    /** The preference key of the state. */
    protected String stateKey;
    /** Set by the fading mode buttons. */
    protected boolean enabled;
    private String skinPath;
    private Icon normalIcon;
    private Icon onIcon;

    public SkinToggleButton() {
        super();
        setMargin(new Insets(0, 0, 0, 0));
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setOpaque(false);
    }

    public SkinToggleButton(ControlParent deck) {
        this();
        this.deck = deck;
        this.controller = deck;
        this.track = deck;
        this.deckComponent = deck;
    }

    /**
     * Reads position, size and pictures from the skin element on the XPath.
     */
    public final void setSkinPath(String path) {
        this.skinPath = path;
        loadSkin();
    }

    public final void setSkinKey(String path) {
        setSkinPath(path);
    }

    public final void loadSkin(String path) {
        setSkinPath(path);
    }

    public final void initButton(String path) {
        setSkinPath(path);
    }

    public final void initButton(String path, String id) {
        applySkin(path, id);
    }

    /**
     * Reads the skin element with the id under the comma path, e.g. ("mixer,togglebutton", "mute").
     */
    public void applySkin(String path, String id) {
        setSkinPath(path.replace(',', '/') + "[@id='" + id + "']");
    }

    public final void loadSkin(String path, String id) {
        applySkin(path, id);
    }

    public final void initControl(String path, String id) {
        applySkin(path, id);
    }

    public final void registerControl(String path, String id) {
        applySkin(path, id);
    }

    public final void applyStyle(String path, String id) {
        applySkin(path, id);
    }

    private void loadSkin() {
        Icon[] icons = ButtonSkin.load(this, deck, skinPath, log);
        if (icons != null) {
            normalIcon = icons[0];
            onIcon = icons[1];
            setSelectedIcon(onIcon);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (skinPath != null) {
            loadSkin();
        }
    }

    /**
     * Shows the pressed picture as the resting picture (1) or the normal picture (any other state).
     */
    public final void setImageMode(int state) {
        Icon icon = state == 1 ? onIcon : normalIcon;
        if (icon != null) {
            setIcon(icon);
        }
    }

    public final void setControlState(int state) {
        setImageMode(state);
    }

    public final void setIconState(int state) {
        setImageMode(state);
    }

    public final void setMode(int state) {
        setImageMode(state);
    }

    public final void setState(int state) {
        setImageMode(state);
    }

    /**
     * Clicks the button, as a key or MIDI control does.
     */
    public void press() {
        doClick();
    }

    public final void trigger() {
        press();
    }

    /**
     * Reads the state of the control from the preferences; the controls that keep one override it.
     */
    public void loadState() {
    }

    /**
     * Stores the state of the control in the preferences; the controls that keep one override it.
     */
    public void saveState() {
    }

    public void onLoad() {
        loadState();
    }

    public void onSave() {
        saveState();
    }

    /**
     * Paints the button with its pictures.
     */
    protected void paintBackground(Graphics2D g) {
        super.paintComponent(g);
    }

    @Override
    public void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
    }
}
