/*
 * Builds the mixer's fading panel as one shared instance, holding the fading graph, the mode
 * buttons, the duration slider and the automix controls, all in non-dual form.
 */
package solvato;

import javax.swing.ButtonGroup;

/**
 * Fading panel of the mixer view; it always uses the mixer skin settings.
 */

public final class MixerFadingPanel extends FadingPanel {


    /**
     * Returns the shared FadingPanel.instance and builds a MixerFadingPanel only while it is null;
     * later calls get whatever is stored there.
     */
    public static FadingPanel getInstance() {
        if (FadingPanel.instance == null) {
            FadingPanel.instance = new MixerFadingPanel(false);
        }
        return FadingPanel.instance;
    }

    /**
     * The argument is ignored; the panel is always built as non-dual.
     */
    private MixerFadingPanel(boolean b) {
        super(false);
    }

    protected final PanelSettings getSkinPanel() {
        return mixerSkinPanel;
    }

    public final void createControls() {
        setOpaque(false);
        setLayout(null);

        fadingGraph = FadingGraph.getInstance();
        add(fadingGraph);

        // The group makes the mode buttons mutually exclusive; their shared static models also
        // link them to dual-player buttons with the same ids.
        ButtonGroup modeGroup = new ButtonGroup();

        modeX = new FadingModeButton(false, 0, "mixer,b_fpx", "fpx", "fadingModeX");
        modeGroup.add(modeX);
        add(modeX);

        modeT = new FadingModeButton(false, 1, "mixer,b_fpt", "fpx", "fadingModeT");
        modeGroup.add(modeT);
        add(modeT);

        modeK = new FadingModeButton(false, 3, "mixer,b_fpk", "fpk", "fadingModeK");
        modeGroup.add(modeK);
        add(modeK);

        // The C button is always built, which binds the shared model, but it is grouped and shown
        // only when feature 10 is on.
        modeC = new FadingModeButton(false, 2, "mixer,b_fpc", "fpc", "fadingModeC");
        if (FeatureFlags.isEnabled(10)) {
            modeGroup.add(modeC);
            add(modeC);
        }


        fader = new FadingDurationSlider(false);
        add(fader);

        switchButton = new AutoMixToggleButton(false);
        add(switchButton);

        pushButton = new NextSongButton(null, false);
        add(pushButton);

        new TovButton();

        FeatureFlags.isEnabled(5);
        slider = new TovManualButton(false);
        add(slider);

    }
}
