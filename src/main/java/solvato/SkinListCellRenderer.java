/*
 * Renders skin list entries. Each SkinInfo is shown by display name, the current skin is bolded
 * and marked, and skins locked for the running edition are greyed with an edition suffix. Other
 * values are shown through toString.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public final class SkinListCellRenderer extends DefaultListCellRenderer {

    private SystemPreferences preferences;


    @Override
    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        JLabel label = (JLabel) super.getListCellRendererComponent(list, value,
                index, isSelected, cellHasFocus);

        // The preferences are fetched on the first render and cached for later cells.
        if (this.preferences == null) {
            this.preferences = SystemPreferences.getInstance();
        }

        // The current skin is read once per cell, so the mark follows a skin change on the next
        // repaint.
        String currentSkinFile = this.preferences.getSkin(false).getFile();

        if (value instanceof SkinInfo) {
            SkinInfo skinInfo = (SkinInfo) value;

            String displayName = skinInfo.getDisplayName();

            label.setText(displayName);

            String skinFile = skinInfo.file.getAbsolutePath();

            // Files are compared as absolute path strings, so the same file named by a different
            // path does not match.
            if (skinFile.equals(currentSkinFile)) {
                label.setFont(label.getFont().deriveFont(Font.BOLD));
                label.setText(label.getText() + " [current skin]");
            }

            // A skin is locked when the free or pro edition meets a licensed skin, the pro edition
            // meets a skin needing an update, or the basic edition meets a writable skin. For
            // example, a read-only skin in the basic edition stays unlocked.
            if ((FeatureFlags.isFreeEdition() && skinInfo.requiresLicence) ||
                    (FeatureFlags.isProEdition() && skinInfo.requiresLicence) ||
                    (FeatureFlags.isProEdition() && skinInfo.requiresUpdate) ||
                    (FeatureFlags.isBasicEdition() && !skinInfo.readOnly)) {
                if (isSelected) {
                    label.setForeground(Theme.LOCKED_SELECTED_FOREGROUND);
                } else {
                    label.setForeground(Theme.LOCKED_FOREGROUND);
                }
                // The licence flag decides the suffix: licensed skins show the professional name,
                // and every other locked case shows the basic name.
                if (skinInfo.requiresLicence) {
                    label.setText(label.getText() + " (" +
                            "SolvaTo Professional" + ")");
                } else {
                    label.setText(label.getText() + " (" +
                            "SolvaTo Basic" + ")");
                }
            }
        } else {
            label.setText(value.toString());
        }

        return label;
    }
}
