/*
 * The menu button of the master equalizer. It keeps the equalizer panel so that its mouse listener
 * can open that panel's context menu on press. Its action, save and load methods do nothing.
 */
package solvato;

import java.awt.event.ActionEvent;

public final class MasterEffectsButton extends SoundPlayerButton {
    EqualizerPanel panel;

    public MasterEffectsButton(EqualizerPanel argPanel) {
        super("master_effects,equalizer,b_menu", "meq_menu_on");
        this.panel = argPanel;
        registerControl("master_effects,equalizer,button", "menu");
        this.addMouseListener(new MasterEffectsMouseListener(this));
    }

    public final void actionPerformed(ActionEvent e) {
    }

    @Override
    public final void saveState() {
    }

    @Override
    public final void loadState() {
    }
}
