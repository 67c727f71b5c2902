/*
 * Master output level display: two LevelMeters marked as master, over a skinned background. A 50
 * ms Swing timer, about twenty ticks per second, feeds them through MasterLevelsTimerListener.
 * MasterLevelsComponentListener, attached to the parent's parent, starts and stops the timer with
 * visibility.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.jdom.Element;

public final class MasterLevelsPanel extends JPanel {

    private SkinManager skin;
    private Logger log = Logger.getLogger(getClass().getName());
    private String skinId;
    LevelMeter leftLevels;
    LevelMeter rightLevels;
    private ImageIcon background;
    /**
     * Created but not started here; package-visible so the listeners can reach it.
     */
    Timer refreshTimer;

    public MasterLevelsPanel(MasterVolumePanel parent) {

        this.skin = SkinManager.getInstance();
        setLayout(null);

        leftLevels = new LevelMeter(null, "left", "master_effects/volume_gain/levels");
        leftLevels.setMaster(true);
        add(leftLevels);
        rightLevels = new LevelMeter(null, "right", "master_effects/volume_gain/levels");
        rightLevels.setMaster(true);
        add(rightLevels);

        skinId = "master_effects/volume_gain/levels";

        loadSkin();
        KnobMouseHandler mh = new KnobMouseHandler(this);
        mh.install();

        parent.parent.addComponentListener(new MasterLevelsComponentListener(this));
        refreshTimer = new Timer(50, new MasterLevelsTimerListener(this));
    }

    private void loadSkin() {
        // Skinning is skipped entirely unless the isUM25 preference is set.
        if(!SystemPreferences.getInstance().isUM25()) return;

        if (skin == null) {
            log.warning("No skin loaded!");
            return;
        }

        log.info("Skinning Master-Levels...");
        SkinSettings s = new SkinSettings();

        try {
            Element dir = skin.findSkinElement(skinId);
            Element skinImages = dir.getChild("images");
            // Without an images element the previous background stays, and so does the size.
            if (skinImages != null) {
                URL imgURL = skin.getResourceUrl(skinImages.getAttributeValue("bg"));
                background = new ImageIcon(imgURL);
            }

            if (background != null) {
                setSize(background.getIconWidth(), background.getIconHeight());
            }

            // Layout from the skin element is read into s, then applied to this panel.
            SkinBinder.applyLayout(dir, s);
            SkinBinder.applyPanelSettings(this, s);
            
        } catch (Exception e) {
            log.warning("Skin-Error: Couldn't load level settings. -> " + e.getMessage() +"ID:"+ skinId);
        }
    }

    public final void updateUI() {
        // Guarded because the JPanel constructor calls updateUI before skin is assigned.
        if (skin != null) {
            loadSkin();
        }
    }

    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (this.background != null) {
            this.background.paintIcon(this,g,0,0);
        }
    }
}
