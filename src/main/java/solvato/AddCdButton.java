/*
 * A skinned playlist button for one deck of a PlaylistPanel: a click asks the panel to open its
 * edit dialog. On each UI refresh the button hides itself while wait-list mode is on.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class AddCdButton extends DemoButton implements ActionListener {
    private PlaylistPanel owner;

    public AddCdButton(PlaylistPanel owner) {
        // The third argument joins the deck index into an id, so deck 1 gives p1_add_cd.
        super(owner.getDeck().getDeck(), "soundplayer,playlist,b_add_cd", "p"
                + owner.getDeck().getDeckIndex() + "_add_cd");
        this.owner = owner;
        setOpaque(false);
        setText("");
        setSkinElement("dualsoundplayer/soundplayer/button[@id='add_cd']");
        addActionListener(this);
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        if (SystemPreferences.getInstance().isWaitListMode()) {
            setVisible(false);
        } else {
            setVisible(isVisible());
        }
    }
    
    public final void actionPerformed(ActionEvent e) {
        owner.openEditDialog();
    }
}
