/*
 * On each timer tick, reads the master levels and writes index 0 to the left meter and index 1 to
 * the right, with no offset subtracted.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class MasterLevelsTimerListener implements ActionListener {

    private MasterLevelsPanel panel;

    MasterLevelsTimerListener(MasterLevelsPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        IntBuffer i = FeatureFlags.getMasterLevels();
        panel.leftLevels.setValue(i.get(0));
        panel.rightLevels.setValue(i.get(1));
    }
}
