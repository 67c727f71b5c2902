package solvato;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Content panel of the skin settings with a fixed preferred size.
 */
final class SkinContentPanel extends JPanel {
    SkinContentPanel(SkinPanel skinPanel) {
    }

    @Override
    public final Dimension getPreferredSize() {
        return new Dimension(500, 450);
    }
}
