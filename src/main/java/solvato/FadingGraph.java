package solvato;

import java.util.logging.Logger;

import javax.swing.JComponent;

import org.jdom.Element;

/**
 * The fading graph of a fading panel: the curves that the two decks' volumes follow over the crossfader
 * (LogGainCurve for the left deck, the FadingLineEditor line for the right deck, which the user drags).
 * One graph is in the mixer, a second one in the fading panel of the deck area.
 */
public final class FadingGraph extends JComponent {

    private static FadingGraph instance;
    private static FadingGraph dualInstance;

    private Logger log = Logger.getLogger(getClass().getName());
    private String skinId;
    private LogGainCurve logCurve;
    private FadingLineEditor lineEditor;

    public static synchronized FadingGraph getInstance() {
        if (instance == null) {
            instance = new FadingGraph("mixer/switchable_panel/fadingpanel/graph", false);
        }
        return instance;
    }

    public static synchronized FadingGraph getDualInstance() {
        if (dualInstance == null) {
            dualInstance = new FadingGraph(
                    "dualsoundplayer/middleconsole[@mode='playlists']/panel2/cards/fadingpanel/graph", true);
        }
        return dualInstance;
    }

    private FadingGraph(String skinId, boolean dual) {
        this.skinId = skinId;
        setLayout(null);
        setOpaque(false);
        logCurve = new LogGainCurve();
        lineEditor = dual ? FadingLineEditor.getSecondaryInstance(this) : FadingLineEditor.getInstance(this);
        add(lineEditor);
        add(logCurve);
        loadSkin();
    }

    private void loadSkin() {
        SkinManager skin = SkinManager.getInstance();
        if (skin == null) {
            return;
        }
        Element element = skin.getElement(skinId);
        if (element == null) {
            log.info("Skin element missing: " + skinId);
            return;
        }
        try {
            Element settings = element.getChild("settings");
            setBounds(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue(),
                    settings.getAttribute("width").getIntValue(), settings.getAttribute("height").getIntValue());
        } catch (Exception e) {
            log.warning("Skin is corrupt! Couldn't load the fading graph. -> " + e.getMessage());
        }
        update();
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        if (skinId != null) {
            loadSkin();
        }
    }

    public final FadingLineEditor getLeftLine() {
        return lineEditor;
    }

    public final FadingLineEditor getRightLine() {
        return lineEditor;
    }

    public final FadingLineEditor getLineEditor() {
        return lineEditor;
    }

    public final LogGainCurve getLogCurve() {
        return logCurve;
    }

    /**
     * Sets the line of the right deck back to the straight fade.
     */
    public final void reset() {
        lineEditor.setLine(100, 0, 0, 50);
        FadingLineEditor.applyToState();
    }

    /**
     * Fits the curves to the size of the graph.
     */
    public final void update() {
        if (getWidth() > 0 && getHeight() > 0) {
            lineEditor.resizeCanvas(getWidth(), getHeight());
            logCurve.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    public final void refresh() {
        repaint();
    }
}
