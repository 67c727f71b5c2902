package solvato;

import java.awt.event.ActionListener;

/**
 * Super class for SoundPlayer button components.
 * <br>
 * The ICE Id of the buttons is assigned automatically by this class:
 * <br><br>
 * - adds the player id to the ice id
 * - keeps a reference to the player's deck
 *
 */
public abstract class SoundPlayerButton extends DemoButton implements ActionListener {

    /** The player this button belongs to. */
    protected SoundPlayer player;
    /** The deck of the player. */
    protected ControlParent playerData;

    public SoundPlayerButton(String extensionId, String iceId) {
        super(extensionId, iceId);
        initButton(extensionId, iceId, false);
    }

    public SoundPlayerButton(SoundPlayer soundPlayer, String extensionId, String iceId) {
        super(soundPlayer.getDeck());
        this.player = soundPlayer;
        initButton(extensionId, iceId, false);
    }

    /** Special constructor for toggle buttons */
    public SoundPlayerButton(SoundPlayer soundPlayer, String extensionId, String iceId, boolean toggle) {
        super(soundPlayer.getDeck());
        this.player = soundPlayer;
        initButton(extensionId, iceId, true);
    }

    private void initButton(String extensionId, String iceId, boolean toggle) {
        if (player != null) {
            this.iceId = "p" + player.getDeckIndex() + "_" + iceId;
            playerData = player.getDeck();
        } else {
            this.iceId = iceId;
        }
        addActionListener(this);
        // no focus traversal for sound player buttons:
        setBorderPainted(false);
        setFocusPainted(false);
        setFocusable(false);
        if (!toggle) {
            ComponentFactory.getRegistry().register(this, extensionId);
        } else {
            ComponentFactory.getRegistry().registerToggle(this, extensionId);
        }
    }
}
