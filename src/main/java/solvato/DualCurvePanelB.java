package solvato;

import javax.swing.JComponent;

/**
 * One of the three controls beside the crossfader that only licence feature 7 shows (dual fading). The
 * code gives them no behaviour beyond their place in the panel.
 */
public final class DualCurvePanelB extends JComponent {

    public DualCurvePanelB(MixerCrossfadePanel panel, boolean dualPlayer) {
        setOpaque(false);
    }

    public DualCurvePanelB(boolean dualPlayer) {
        setOpaque(false);
    }

    /** @return whether the control is set; nothing sets it */
    public final boolean isSet() {
        return false;
    }
}
