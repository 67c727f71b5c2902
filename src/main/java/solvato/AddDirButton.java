/*
 * A skinned playlist button for one deck of a PlaylistPanel: a click makes the panel import files.
 * On each UI refresh the button hides itself while wait-list mode is on.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class AddDirButton extends DemoButton implements ActionListener {
    private PlaylistPanel owner;

    public AddDirButton(PlaylistPanel owner) {
        // Deck index 0 yields the id p0_add_dir here.
        super(owner.getDeck().getDeck(), "soundplayer,playlist,b_add_dir", "p"
                + owner.getDeck().getDeckIndex() + "_add_dir");
        this.owner = owner;
        setOpaque(false);
        setText("");
        setSkinElement("dualsoundplayer/soundplayer/button[@id='add_dir']");
        addActionListener(this);
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // The preference is read on every updateUI, so a change to wait-list mode shows at the
        // next UI refresh.
        if (SystemPreferences.getInstance().isWaitListMode()) {
            setVisible(false);
        } else {
            setVisible(isVisible());
        }
    }
    
    public final void actionPerformed(ActionEvent e) {
        this.owner.importFiles();
    }
}
