package solvato;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The skinned push button: position, size and pictures come from a button element of the skin,
 * e.g. dualsoundplayer/soundplayer/button[@id='add_cd']:
 * settings x y (or x1 y1 / x2 y2 per deck) width height, and images normal rollover pressed.
 */
public class DemoButton extends JButton {
    protected Logger logger = Logger.getLogger(getClass().getName());
    /** The deck the button belongs to, or null. */
    protected ControlParent deck;
    /** The id of the control for key and MIDI bindings. */
    protected String iceId;
    /** 1 while the mouse is over the button. */
    protected int hoverCount;
    protected int displayMode;
    private String skinPath;
    private Icon normalIcon;
    private Icon onIcon;
    private int iconState;
    /** the LEDs of MIDI controllers that follow the button: they hear its state (1 lit, 2 off, 3 paused) */
    private List<ButtonModeListener> modeListeners;

    public DemoButton() {
        super();
        setMargin(new Insets(0, 0, 0, 0));
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setOpaque(false);
    }

    public DemoButton(ControlParent deck) {
        this();
        this.deck = deck;
    }

    public DemoButton(String extensionId, String iceId) {
        this();
        this.iceId = iceId;
    }

    public DemoButton(ControlParent deck, String extensionId, String iceId) {
        this(deck);
        this.iceId = iceId;
        ComponentFactory.getRegistry().register(this, extensionId);
    }

    /**
     * Reads position, size and pictures from the skin element on the XPath.
     */
    public final void setSkinPath(String path) {
        this.skinPath = path;
        loadSkin();
    }

    public final void setSkinElement(String path) {
        setSkinPath(path);
    }

    /**
     * Reads the skin element with the id under the comma path, e.g. ("minimode,button", "tbw").
     */
    public void applySkin(String path, String id) {
        setSkinPath(path.replace(',', '/') + "[@id='" + id + "']");
    }

    public final void applyStyle(String path, String id) {
        applySkin(path, id);
    }

    public final void registerControl(String path, String id) {
        applySkin(path, id);
    }

    public final void initButton(String path, String id) {
        applySkin(path, id);
    }

    public final void initButton(String path) {
        setSkinPath(path);
    }

    private void loadSkin() {
        Icon[] icons = ButtonSkin.load(this, deck, skinPath, logger);
        if (icons != null) {
            normalIcon = icons[0];
            onIcon = icons[1];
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
    public final void setIconState(int state) {
        iconState = state;
        Icon icon = state == 1 ? onIcon : normalIcon;
        if (icon != null) {
            setIcon(icon);
        }
        notifyModeListeners();
    }

    public final void setControlState(int state) {
        setIconState(state);
    }

    /**
     * @return the last state given to setIconState
     */
    public int getState() {
        return iconState;
    }

    public final void addListener(ButtonModeListener listener) {
        if (modeListeners == null) {
            modeListeners = new ArrayList<ButtonModeListener>();
        }
        modeListeners.add(listener);
    }

    public final void addButtonModeListener(ButtonModeListener listener) {
        addListener(listener);
    }

    public final void addModeListener(ButtonModeListener listener) {
        addListener(listener);
    }

    public final void addStateListener(ButtonModeListener listener) {
        addListener(listener);
    }

    /**
     * Sends the state of the button to the LEDs that follow it.
     */
    public final void notifyModeListeners() {
        if (modeListeners == null) {
            return;
        }
        for (ButtonModeListener listener : modeListeners) {
            listener.buttonModeChanged(iconState);
        }
    }

    public final void initLight() {
        notifyModeListeners();
    }

    public final void refresh() {
        notifyModeListeners();
    }

    public final void refreshLight() {
        notifyModeListeners();
    }

    public final void refreshModeLight() {
        notifyModeListeners();
    }

    public final void updateState() {
        notifyModeListeners();
    }

    /**
     * Clicks the button, as a key or MIDI control does.
     */
    public void press() {
        doClick();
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

    @Override
    public void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_ENTERED) {
            hoverCount = 1;
        } else if (e.getID() == MouseEvent.MOUSE_EXITED) {
            hoverCount = 0;
        }
        super.processMouseEvent(e);
    }
}
