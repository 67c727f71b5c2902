package solvato;

import java.awt.event.ItemListener;

public abstract class ParameterizedControl extends SkinToggleButton implements ItemListener {

    protected SoundPlayer deck;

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
        commandKey = 'p' + (player.getDeckIndex() + "_") + action;
        deckComponent = player.getDeck();
        addItemListener(this);
        ResourceStore f = ComponentFactory.getResources();
        f.setupComponent(this, identifier);
    }

    protected ParameterizedControl(ControlParent drive) {
    	super(drive);
    }
    
}
