package solvato;

import java.util.logging.Logger;

import javax.swing.JProgressBar;

import org.jdom.Element;

/**
 * One bar of a level meter (VU): the left or the right side of a channel or of the master output. The
 * engine gives levels of 0..100; a channel meter is handed them less 1000 (LevelsPanel), the master
 * meter as they are.
 */
public final class LevelMeter extends JProgressBar {

    private static final int CHANNEL_OFFSET = -1000;
    private static final int LEVEL_RANGE = 100;

    private Logger log = Logger.getLogger(getClass().getName());
    private String side;
    private String skinId;

    /**
     * @param channel the channel, or null for the master output
     * @param side "left" or "right"
     * @param skinId the skin element of the meter, whose images@bg gives the size of both bars
     */
    public LevelMeter(ControlParent channel, String side, String skinId) {
        super(VERTICAL);
        this.side = side;
        this.skinId = skinId;
        setBorderPainted(false);
        setOpaque(false);
        setMaster(false);
        loadSkin();
    }

    /**
     * The master meter reads the levels as they are, a channel meter with the offset of the channel levels.
     */
    public final void setMaster(boolean master) {
        int minimum = master ? 0 : CHANNEL_OFFSET;
        setMinimum(minimum);
        setMaximum(minimum + LEVEL_RANGE);
        setValue(minimum);
    }

    private void loadSkin() {
        SkinManager skin = SkinManager.getInstance();
        if (skin == null) {
            return;
        }
        try {
            Element element = skin.getElement(skinId);
            java.net.URL url = skin.getResourceUrl(element.getChild("images").getAttributeValue("bg"));
            javax.swing.ImageIcon background = new javax.swing.ImageIcon(url);
            int width = background.getIconWidth() / 2;
            setBounds("left".equals(side) ? 0 : width, 0, width, background.getIconHeight());
        } catch (Exception e) {
            log.warning("Skin is corrupt! Couldn't load level settings. -> " + e.getMessage());
        }
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        if (skinId != null) {
            loadSkin();
        }
    }
}
