/*
 * Toggle button that holds a deck's pitch slider mode, 0 or 1. applyMode sets the selection and
 * icon, passes the mode to the fader and saves it per deck index. A click flips the mode only
 * while feature 10 is enabled. onLoad restores the saved mode while feature 17 is enabled and
 * otherwise applies 0.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

public final class PitchModeButton extends ParameterizedControl implements ActionListener {
    private int mode;
    private RenderingHints renderingHints;
    
    public PitchModeButton(final SoundPlayer player) {
        // The superclass receives the player's deck, but the deck field is then set to the player
        // itself, which applyMode and onSave use for getFader and getDeckIndex.
        super(player.getDeck());
        this.mode = 0;
        this.deck = player;
        this.initButton("dualsoundplayer/soundplayer/togglebutton[@id='pitch_switch']");
        this.addActionListener(this);
        this.setHorizontalAlignment(0);
        this.setVerticalAlignment(0);
        this.setHorizontalTextPosition(0);
        this.renderingHints = new RenderingHints(null);
        this.renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
    
    private void applyMode(final int mode) {
        this.mode = mode;
        // A mode other than 0 or 1 leaves the selection and icon unchanged, but it still reaches
        // the fader and is saved.
        if (mode == 0) {
            this.setSelected(false);
            this.setIconState(2);
        }
        else if (mode == 1) {
            this.setSelected(true);
            this.setIconState(1);
        }
        this.deck.getFader().setMode(mode);
        this.onSave();
    }
    
    public final int getMode() {
        return this.mode;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        if (FeatureFlags.isEnabled(10)) {
            // (mode + 1) % 2 alternates 0 → 1 → 0.
            this.mode = (this.mode + 1) % 2;
            this.applyMode(this.mode);
        }
        else {
            // Only the field is set here; the fader, icon and saved preference keep their values.
            this.mode = 0;
        }
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent arg0) {
    }
    
    @Override
    public final void onLoad() {
        if (FeatureFlags.isEnabled(17)) {
            this.applyMode(SystemPreferences.getInstance().sp_getPitchSliderMode(this.deck.getDeckIndex()));
        }
        else {
            this.applyMode(0);
        }
    }
    
    @Override
    public final void onSave() {
        SystemPreferences.getInstance().sp_setPitchSliderMode(this.deck.getDeckIndex(), this.mode);
    }
    
    @Override
    protected final void paintComponent(final Graphics g) {
        final Graphics2D g2 = (Graphics2D)g;
        g2.addRenderingHints(this.renderingHints);
        // The text antialiasing hint is added first, and only the background painting of the
        // superclass is called.
        super.paintBackground(g2);
    }
}
