/*
 * Toggle button that starts unselected; each item-state change calls the deck's pauseAndReset with
 * the current selection, both when it is selected and when it is cleared.
 */
package solvato;

import java.awt.event.ItemEvent;

public final class ReverseCheckBox extends ParameterizedControl {
    public ReverseCheckBox(final SoundPlayer player) {
        super(player, "soundplayer,b_rev", "rev");
        this.setSelected(false);
        this.initButton("dualsoundplayer,soundplayer,togglebutton", "rev");
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent arg0) {
        this.deck.pauseAndReset(this.isSelected());
    }
}
