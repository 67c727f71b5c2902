/*
 * Shows a source's left and right levels as two LevelMeter bars over a skin background. The skin
 * path is built from the source id, e.g. id 1 gives mixer/levels[@id='levels1']. loadSkin reads
 * position, background and size from that element. Each action event pulls levels from the source
 * and writes them to the bars.
 */
package solvato;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.nio.IntBuffer;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdom.Element;

/**
 * LevelsPanel contains the display of volume levels for left and
 * right channel.
 */
public final class LevelsPanel extends JPanel implements ActionListener {


    private ControlParent source;
    private SkinManager skin;
    private Logger log = Logger.getLogger(getClass().getName());
    private String skinId;
    private JProgressBar leftBar;
    private JProgressBar rightBar;
    private ImageIcon background;


    public LevelsPanel(ControlParent source) {

        this.skin = SkinManager.getInstance();
        this.source = source;
        setLayout(null);

        leftBar = new LevelMeter(source, "left", "mixer/levels[@id='levels" + source.getId() + "']");
        rightBar = new LevelMeter(source, "right", "mixer/levels[@id='levels" + source.getId() + "']");
        skinId = "mixer/levels[@id='levels" + source.getId() + "']";

        loadSkin();
        add(leftBar);
        add(rightBar);        
    }

    private void loadSkin() {
        if (skin == null) {
            log.warning("No skin loaded!");
            return;
        }

        log.info("Create Levels Skin...");
        // A missing element or attribute lands in the catch and leaves the rest of the skin
        // unapplied.
        try {
            Element dir = skin.getSkinElement(skinId);
            Element skinImages = dir.getChild("images");
            Element moveTo = dir.getChild("settings");
            setLocation(moveTo.getAttribute("x").getIntValue(), moveTo.getAttribute("y").getIntValue());
            URL imgURL = skin.getResourceUrl(skinImages.getAttributeValue("bg"));
            this.background = new ImageIcon(imgURL);
            // Panel size follows the background image.
            setSize(background.getIconWidth(),background.getIconHeight());
        } catch (Exception e) {
            log.warning("Skin is corrupt! Couldn't load level settings. -> " + e.getMessage());
        }
    }

    public final void updateUI() {
        // Guarded because the JPanel constructor calls updateUI before skin is assigned.
        if (skin != null) {
            loadSkin();
        }
    }

    public final void actionPerformed(ActionEvent evt) {
        setLevels(source.getLevels());
    }

    public final void setLevels(IntBuffer levels) {
        // With no levels, both bars show empty.
        if (levels == null) {
            leftBar.setValue(0);
            rightBar.setValue(0);
        } else {
            // Values carry an offset of 1000, e.g. 1750 shows as 750; absolute get leaves the
            // buffer position unchanged.
            leftBar.setValue(levels.get(0) - 1000);
            rightBar.setValue(levels.get(1) - 1000);
        }
    }

    protected final void paintComponent(Graphics g) {
        if (this.background != null) {
            this.background.paintIcon(this,g,0,0);
        }
    }
}
