/*
 * A lazily created single panel that holds the master equalizer and the master volume panel,
 * placed with no layout manager. Its skinned background image is read from the
 * master_effects/background element. The skin is applied again whenever Swing calls updateUI.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class MasterEffectsPanel extends JPanel {
    private static MasterEffectsPanel instance;
    private SkinManager skin;
    private Logger logger;
    public MasterVolumePanel volumePanel;
    public EqualizerPanel equalizer;
    
    public static MasterEffectsPanel getInstance() {
        if (MasterEffectsPanel.instance == null) {
            MasterEffectsPanel.instance = new MasterEffectsPanel();
        }
        return MasterEffectsPanel.instance;
    }
    
    /**
     * JPanel's constructor calls updateUI before the skin field is set; the null check in updateUI
     * stops applySkin from running that early.
     */
    private MasterEffectsPanel() {
        super();
        logger = Logger.getLogger(this.getClass().getName());
        skin = SkinManager.getInstance();
        this.setLayout(null);
        applySkin();
        this.equalizer = new EqualizerPanel();
        this.add(this.equalizer);
        this.volumePanel = new MasterVolumePanel(this);
        this.add(this.volumePanel);
    }
    
    public final MasterVolumePanel getVolumePanel() {
        return this.volumePanel;
    }
    
    private void applySkin() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Create Master Effects Skin...");
        SkinPanelUI skinPanel = new SkinPanelUI();
        try {
            Element master = skin.getElement("master_effects/background");
            // Without a background element the panel keeps its current UI, and nothing is logged.
            if (master == null) {
                return;
            }
            skinPanel.setBackgroundUrl(skin.getImage(master.getAttributeValue("img")));
            this.setUI(skinPanel);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", e);
        }
    }
    
    @Override
    public final void updateUI() {
        if (skin != null) {
            applySkin();
        }
    }
}
