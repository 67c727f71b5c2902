/*
 * Forwards each action event, ignoring its contents, to the static ChannelWindow.onPrimaryAction
 * for the window given at construction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryActionListener implements ActionListener {
    private ChannelWindow window;

    PrimaryActionListener(ChannelWindow channelWindow) {
        this.window = channelWindow;
    }

    public final void actionPerformed(ActionEvent actioNEvent) {
        ChannelWindow.onPrimaryAction(window);
    }
}
