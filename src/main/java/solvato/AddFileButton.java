/*
 * A skinned playlist button that builds a fresh AddFilePopupMenu on each click and shows it over
 * the PlaylistPanel, placed from the button's position. The menu later reaches the panel through
 * this button's owner field to run the chosen import.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

public final class AddFileButton extends DemoButton implements ActionListener {
    /**
     * The field is package-private so AddFilePopupMenu can call the panel through it.
     */
    PlaylistPanel owner;

    public AddFileButton(PlaylistPanel owner) {
        super(owner.getDeck().getDeck(), "soundplayer,playlist,b_add_file", "p"
                + owner.getDeck().getDeckIndex() + "_add_file");
        setText("");
        this.owner = owner;
        setSkinElement("dualsoundplayer/soundplayer/button[@id='add_file']");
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
        AddFilePopupMenu popup = new AddFilePopupMenu(this);
        Point pos = getLocationOnScreen();
        // The screen point is moved into the panel's coordinates because show() places the menu
        // relative to the panel. For example, a button top at y=300 and a menu height of 80 give
        // y=220.
        SwingUtilities.convertPointFromScreen(pos, this.owner);

        // open the menu so that it ends just above the button
        popup.show(this.owner, (int) pos.getX(), (int) pos.getY()
                - popup.getPreferredSize().height);
    }
}
