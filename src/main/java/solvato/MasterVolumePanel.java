/*
 * Builds the skinned master volume section with no layout manager. It holds a mute toggle, the
 * volume and gain knobs and, only when preferences report isUM25, a levels panel. The mute toggle
 * reaches the volume knob through MasterGainItemListener. Its look comes from the
 * master_effects/volume_gain skin element, and the panel hides itself when that element is absent.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class MasterVolumePanel extends JPanel {
    private SkinManager skin;
    private Logger logger;
    public MasterVolumeKnob volumeKnob;
    public MasterGainKnob gainKnob;
    private MasterLevelsPanel panelToggle;
    public MasterEffectsPanel parent;
    SkinToggleButton muteCheckBox;
    
    public MasterVolumePanel(MasterEffectsPanel parentPanel) {
        super();
        parent = parentPanel;
        logger = Logger.getLogger(this.getClass().getName());
        skin = SkinManager.getInstance();
        this.setLayout(null);
        this.setBackground(Color.black);
        this.setOpaque(false);
        // The mute toggle is always added, but it only gets a skin path when isUM25 is true.
        muteCheckBox = new SkinToggleButton();
        SystemPreferences prefs = SystemPreferences.getInstance();
        if (prefs.isUM25()) {
            muteCheckBox.setSkinPath("master_effects/volume_gain/togglebutton[@id='mute']");
        }
        muteCheckBox.addItemListener(new MasterGainItemListener(this));
        this.add(muteCheckBox);
        // The levels panel is created in every case but only added when isUM25 is true.
        panelToggle = new MasterLevelsPanel(this);
        if (prefs.isUM25()) {
            this.add(panelToggle);
        }
        volumeKnob = new MasterVolumeKnob();
        this.add(volumeKnob);
        gainKnob = new MasterGainKnob();
        this.add(gainKnob);
        applySkin();
    }
    
    /**
     * getVolumeKnob, getVolumeSlider and getSlider all return the same knob.
     */
    public final MasterVolumeKnob getVolumeKnob() {
        return volumeKnob;
    }

    public final MasterVolumeKnob getVolumeSlider() {
        return volumeKnob;
    }

    public final MasterVolumeKnob getSlider() {
        return volumeKnob;
    }

    public final MasterGainKnob getPreampPanel() {
        return gainKnob;
    }
    
    private void applySkin() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Skining MasterVolumeGain...");
        SkinSettings skinpanel = new SkinSettings();
        try {
            Element backelem = skin.getElement("master_effects/volume_gain");
            if (backelem == null) {
                setVisible(false);
                return;
            }
            setVisible(true);
            // Background first, then layout, then the collected settings are applied to this
            // panel; a failure after setVisible(true) leaves the panel visible.
            SkinBinder.parseBackground(backelem, skinpanel);
            SkinBinder.applyLayout(backelem, skinpanel);
            SkinBinder.applyPanelSettings(this, skinpanel);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
            logger.warning("Skin is corrupt! Couldn't load master_effects/volume_gain background image.");
        }
    }
    
    /**
     * JPanel's constructor calls updateUI before skin and logger are set, so the null check keeps
     * applySkin from running then.
     */
    @Override
    public final void updateUI() {
        if (skin != null) {
            applySkin();
        }
    }
}
