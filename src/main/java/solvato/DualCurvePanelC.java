package solvato;

import javax.swing.JComponent;

/**
 * One of the three controls beside the crossfader that only licence feature 7 shows (dual fading). The
 * code gives them no behaviour beyond their place in the panel.
 */
public final class DualCurvePanelC extends JComponent {

    public DualCurvePanelC(MixerCrossfadePanel panel, boolean dualPlayer) {
        setOpaque(false);
    }

    public DualCurvePanelC(boolean dualPlayer) {
        setOpaque(false);
    }
}
