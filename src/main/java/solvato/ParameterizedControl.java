/*
 * Skin toggle button that reports its selection to registered mode listeners as 1 when selected,
 * else 0. Every item state change, and every call to the light methods, sends the current value to
 * each listener in order of registration. The public constructors set the command key, register
 * the control as its own item listener, then let the resource store configure it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public abstract class ParameterizedControl extends SkinToggleButton implements ItemListener {

    /**
     * Stays null when the control is built without a player.
     */
    protected SoundPlayer deck;

    /** the LEDs of MIDI controllers that follow the control: they hear 1 while it is selected, else 0 */
    private List<ButtonModeListener> modeListeners;

    public ParameterizedControl(String identifier, String action) {
        super(null);
        commandKey = action;
        addItemListener(this);
        ResourceStore f = ComponentFactory.getResources();
        f.setupComponent(this, identifier);
    }

    public ParameterizedControl(SoundPlayer player, String identifier, String action) {
        super(player.getDeck());
        this.deck = player;
        // The parenthesized part is a String, so 'p' is joined as a character, not added as a
        // number: deck index 0 and action "play" give "p0_play".
        commandKey = 'p' + (player.getDeckIndex() + "_") + action;
        deckComponent = player.getDeck();
        addItemListener(this);
        ResourceStore f = ComponentFactory.getResources();
        f.setupComponent(this, identifier);
    }

    /**
     * Sets no command key, deck or item listener; a subclass using it must supply them.
     */
    protected ParameterizedControl(ControlParent drive) {
    	super(drive);
    }

    @Override
    protected void fireItemStateChanged(ItemEvent event) {
        super.fireItemStateChanged(event);
        // Listeners hear the new state after the superclass has delivered the event to item
        // listeners.
        notifyModeListeners();
    }

    public void addListener(ButtonModeListener listener) {
        // The list is created on the first add; duplicates are kept, so a listener added twice is
        // notified twice.
        if (modeListeners == null) {
            modeListeners = new ArrayList<ButtonModeListener>();
        }
        modeListeners.add(listener);
    }

    public void addButtonModeListener(ButtonModeListener listener) {
        addListener(listener);
    }

    public void addModeListener(ButtonModeListener listener) {
        addListener(listener);
    }

    public void addStateListener(ButtonModeListener listener) {
        addListener(listener);
    }

    /**
     * Sends the state of the control to the LEDs that follow it.
     */
    public void notifyModeListeners() {
        // With no listener ever added, nothing is sent.
        if (modeListeners == null) {
            return;
        }
        int mode = isSelected() ? 1 : 0;
        for (ButtonModeListener listener : modeListeners) {
            listener.buttonModeChanged(mode);
        }
    }

    /**
     * Each of these four methods only resends the current state.
     */
    public void initLight() {
        notifyModeListeners();
    }

    public void refresh() {
        notifyModeListeners();
    }

    public void refreshLight() {
        notifyModeListeners();
    }

    public void updateLight() {
        notifyModeListeners();
    }
    
}
