/*
 * JPanel that sets the theme's panel background again each time updateUI runs, right after the
 * superclass UI update.
 */
package solvato;

import javax.swing.JPanel;

final class ThemedPanel3 extends JPanel {
ThemedPanel3(EqFxConsolePanel onwer) {
}
@Override
public final void updateUI() {
    super.updateUI();
    this.setBackground(Theme.panelBackground);
}
}
