/*
 * Builds the fading control panel used by the mixer and by the dual player, and lays it out from
 * skin settings. Each kind has one lazily created instance, and the dualPlayer flag picks the skin
 * paths, the shared fading graph and the extra dual-only panels. The constructor first reads the
 * skin, fixing position, size and background, then creates the children with absolute positioning.
 * updateUI reapplies the skin later. Other code drives the controls through the public methods
 * instead of reaching the buttons directly.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.Point;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.jdom.Element;

/**
 * The fadingPanel contains the faderfunction-graph and the controls that select the fading mode.
 */

public class FadingPanel extends JPanel {

    protected FadingDurationSlider fader;
    protected FadingModeButton modeX;
    protected FadingModeButton modeT;
    protected FadingModeButton modeK;
    protected FadingModeButton modeC;
    private SkinManager skinManager;
    protected FadingGraph fadingGraph;
    protected AutoMixToggleButton switchButton;
    protected TovManualButton slider;
    protected NextSongButton pushButton;
    private Logger log = Logger.getLogger(getClass().getName());
    public static FadingPanel instance;
    private static FadingPanel dualInstance;
    private boolean dualPlayer;
    private CrossfaderSlider dualPanelA;
    private DualCurvePanelB dualPanelB;
    private DualCurvePanelD dualPanelD;
    private DualCurvePanelC dualPanelC;
    /**
     * The string is the skin path that loadSkin passes to getSkinElement; loadSkin then fills in
     * this object's background image, location and size.
     */
    private PanelSettings playlistSkinPanel = new PanelSettings("dualsoundplayer/middleconsole[@mode='playlists']/panel2/cards/fadingpanel");
    private PanelSettings waitlistSkinPanel = new PanelSettings("dualsoundplayer/middleconsole[@mode='waitlist']/panel2/cards/fadingpanel");
    protected PanelSettings mixerSkinPanel = new PanelSettings("mixer/switchable_panel/fadingpanel");
    private SystemPreferences preferences = SystemPreferences.getInstance();
    private ComponentState layoutManager;

    /**
     * Created on the first call, so every later call returns the same mixer panel (dualPlayer
     * false).
     */
    public static FadingPanel getInstance() {
        if (FadingPanel.instance == null) {
            FadingPanel.instance = new FadingPanel(false);
        }
        return FadingPanel.instance;
    }

    /**
     * The dual-player counterpart of getInstance, kept in a separate field so both panels can
     * exist at once.
     */
    public static FadingPanel getDualInstance() {
        if (FadingPanel.dualInstance == null) {
            FadingPanel.dualInstance = new FadingPanel(true);
        }
        return FadingPanel.dualInstance;
    }

    protected FadingPanel(boolean dualPlayer) {
        super();
        this.dualPlayer = dualPlayer;
        this.skinManager = SkinManager.getInstance();

        this.layoutManager = new ComponentState(this);
        this.layoutManager.updateValues(new ValueFlag[] {
                new ValueFlag(1, true)
        });
        // The skin is applied before createControls, so the panel already has its fixed size when
        // the absolutely positioned children are added.
        applyLayout();

        createControls();

        KnobMouseHandler handler = new KnobMouseHandler(this);
        handler.install();
    }

    public final ComponentState getLayoutManager() {
        return layoutManager;
    }

    public void createControls() {

        setOpaque(false);
        // With a null layout each child places itself, so the panel's own size must come from the
        // skin settings.
        setLayout(null);

        if (dualPlayer) {
            this.fadingGraph = FadingGraph.getDualInstance();
        } else {
            this.fadingGraph = FadingGraph.getInstance();
        }
        add(fadingGraph);

        ButtonGroup modeGroup = new ButtonGroup();

        // The second argument is the mode number that clickMode uses: X=0, T=1, C=2, K=3.
        modeX = new FadingModeButton(dualPlayer, 0, "mixer,b_fpx", "fpx", "fadingModeX");
        modeGroup.add(modeX);
        add(modeX);

        modeT = new FadingModeButton(dualPlayer, 1, "mixer,b_fpt", "fpx", "fadingModeT");
        modeGroup.add(modeT);
        add(modeT);

        modeK = new FadingModeButton(dualPlayer, 3, "mixer,b_fpk", "fpk", "fadingModeK");
        modeGroup.add(modeK);
        add(modeK);

        // modeC is always constructed, so clickMode(2) and cycleMode never find the field null; it
        // joins the group and the panel only when feature 10 is enabled.
        modeC = new FadingModeButton(dualPlayer, 2, "mixer,b_fpc", "fpc", "fadingModeC");
        if (FeatureFlags.isEnabled(10)) {
            modeGroup.add(modeC);
            add(modeC);
        }

        fader = new FadingDurationSlider(dualPlayer);
        add(fader);

        switchButton = new AutoMixToggleButton(dualPlayer);
        add(switchButton);

        pushButton = new NextSongButton(null, dualPlayer);
        add(pushButton);

        new TovButton();

        FeatureFlags.isEnabled(5);
        slider = new TovManualButton(dualPlayer);
        add(slider);

        // The four dual-only panels are created only for the dual instance with feature 7;
        // otherwise those fields stay null.
        if ((dualPlayer) && (FeatureFlags.isEnabled(7))) {

            dualPanelA = new CrossfaderSlider(true);
            add(dualPanelA);

            dualPanelB = new DualCurvePanelB(true);
            add(dualPanelB);

            dualPanelC = new DualCurvePanelC(true);
            add(dualPanelC);

            dualPanelD = new DualCurvePanelD(true);
            add(dualPanelD);

        }

    }

    public void updateUI() {
        super.updateUI();

        // JPanel's constructor calls updateUI before this class's fields are assigned, so
        // skinManager is still null then and the skin is applied later by the constructor instead.
        if (skinManager != null) {
            applyLayout();
        }
    }

    private void applyLayout() {
        if (dualPlayer) {
            // In this case both settings are loaded, so getSkinPanel can switch between playlist
            // and waitlist layouts without reloading.
            if (preferences.isUM25()) {
                loadSkin(playlistSkinPanel);
                loadSkin(waitlistSkinPanel);
            } else {
                loadSkin(playlistSkinPanel);
            }
        } else {
            loadSkin(mixerSkinPanel);
        }

        PanelSettings settings = getSkinPanel();

        setVisible(settings.visible);
        if (settings.visible) {
            if (settings.location != null) setLocation(settings.location);
            if (settings.size != null) {
                // Pinning preferred, minimum and maximum to the same size keeps a parent layout
                // from stretching or shrinking the panel.
                setSize(settings.size);
                setPreferredSize(getSize());
                setMinimumSize(getSize());
                setMaximumSize(getSize());
            }
            if (settings.backgroundImage != null) {
                SkinPanelUI ui = new SkinPanelUI();
                ui.setBackgroundUrl(skinManager.getResourceUrl(settings.backgroundImage));
                setUI(ui);
            }
        }
    }

    /**
     * Overwrites only the values the skin supplies. If the element is missing it returns early and
     * the earlier values stay.
     */
    private void loadSkin(PanelSettings settings) {
        if (skinManager == null) {
            log.warning("No skin loaded!");
            return;
        }

        log.info("Skinning FadingPanel...");
        try {

            Element fadingGroup = skinManager.getSkinElement(settings.id);
            if (fadingGroup == null) return;

            Element layoutTag = fadingGroup.getChild("background");
            if (layoutTag != null) {
                String imgSrc = layoutTag.getAttributeValue("img");
                if (imgSrc != null) {
                    settings.backgroundImage = imgSrc;
                }
            }

            // A missing x, y, width or height attribute, or a non-integer value, throws and is
            // caught below. If width fails after x and y were read, location is already updated
            // but size is not.
            Element moveTo = fadingGroup.getChild("settings");
            if (moveTo != null) {
                settings.location = new Point(moveTo.getAttribute("x").getIntValue(),
                        moveTo.getAttribute("y").getIntValue());
                settings.size = new Dimension(moveTo.getAttribute("width").getIntValue(),
                        moveTo.getAttribute("height").getIntValue());
            }

        } catch (Exception e) {
            log.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.",e);
        }
    }

    protected PanelSettings getSkinPanel() {
        if (!dualPlayer) {
            return mixerSkinPanel;
        } else if (preferences.isWaitListMode()) {
            return waitlistSkinPanel;
        } else {
            return playlistSkinPanel;
        }
    }

    public final void clickMode(int mode) {
        // doClick acts as if the user pressed the button, so its listeners run; any unknown
        // number, e.g. 7, falls back to mode X.
        switch (mode) {
            case 0 : modeX.doClick(); break;
            case 3 : modeK.doClick(); break;
            case 1 : modeT.doClick(); break;
            case 2 : modeC.doClick(); break;
            default : modeX.doClick(); break;
        }
    }

    public final void toggleSwitch() {
        // This flips the selection with setSelected instead of doClick, unlike clickMode and
        // clickReset.
        switchButton.setSelected(!switchButton.isSelected());
    }

    public final void setFaderPosition(double position) {
        fader.setPosition(position);
    }

    public final void clickReset() {
        // A press time of 0 makes the programmatic click immediate.
        pushButton.doClick(0);
    }

    public final NextSongButton getPushButton() {
        return this.pushButton;
    }

    public final TovManualButton getSlider() {
        return this.slider;
    }

    /** The manual talk-over button. */
    public final TovManualButton getCrossfadeToggle() {
        // Returns the same object as getSlider.
        return this.slider;
    }

    public final AutoMixToggleButton getSwitchButton () {
        return this.switchButton;
    }

    /** The auto mix button: while it is selected, auto mix handles the end of a song. */
    public final AutoMixToggleButton getNextTrackButton() {
        // Returns the same object as getSwitchButton.
        return this.switchButton;
    }

    public final boolean isSwitchSelected() {
        return this.switchButton.isSelected();
    }

    public final void resetFadingGraph() {
        fadingGraph.reset();
    }

    /**
     * Steps X → K → T → C → X when feature 10 is on, or X → K → T → X when it is off. If no mode
     * is selected, nothing changes; setSelected inside the ButtonGroup clears the previous mode.
     */
    public final void cycleMode() {
        if (modeK.isSelected()) {
            modeT.setSelected(true);
        } else if (modeT.isSelected()) {
            if (FeatureFlags.isEnabled(10)) {
                modeC.setSelected(true);
            } else {
                modeX.setSelected(true);
            }
        } else if (modeX.isSelected()) {
            modeK.setSelected(true);
        } else if (modeC.isSelected()) {
            modeX.setSelected(true);
        }
    }
}
