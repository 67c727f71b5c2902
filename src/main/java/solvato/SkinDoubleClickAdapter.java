/*
 * Applies the selected skin when the skin list is double-clicked, but only when the feature flags
 * allow it: in unrestricted or full editions, for locked skins, or for default skins under a
 * licence restriction.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SkinDoubleClickAdapter extends MouseAdapter {
    private SkinPanel skinPanel;

    SkinDoubleClickAdapter(SkinPanel skinPanel) {
        this.skinPanel = skinPanel;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (e.getClickCount() >= 2) {
            SkinInfo si = (SkinInfo) skinPanel.skinList.getSelectedValue();
            if (FeatureFlags.isUnrestricted() || FeatureFlags.isFullEdition() || si.isLocked()) {
                skinPanel.applySkin();
            } else if (FeatureFlags.isLicenceRestricted() && si.isDefault()) {
                skinPanel.applySkin();
            }
        }
    }
}
