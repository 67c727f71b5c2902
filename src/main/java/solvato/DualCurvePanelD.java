package solvato;

import javax.swing.JComponent;

/**
 * One of the three controls beside the crossfader that only licence feature 7 shows (dual fading). The
 * code gives them no behaviour beyond their place in the panel.
 */
public final class DualCurvePanelD extends JComponent {

    public DualCurvePanelD(MixerCrossfadePanel panel, boolean dualPlayer) {
        setOpaque(false);
    }

    public DualCurvePanelD(boolean dualPlayer) {
        setOpaque(false);
    }
}
