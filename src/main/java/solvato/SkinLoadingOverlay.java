/*
 * A progress spinner drawn over the skin list during loading, with a fixed 20 by 20 preferred
 * size.
 */
package solvato;

import com.jidesoft.swing.InfiniteProgressPanel;

import java.awt.Dimension;

final class SkinLoadingOverlay extends InfiniteProgressPanel {
    SkinLoadingOverlay(SkinPanel skinPanel) {
    }

    @Override
    public final Dimension getPreferredSize() {
        return new Dimension(20, 20);
    }
}
