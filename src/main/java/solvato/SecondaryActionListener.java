/*
 * Forwards each action event, ignoring its contents, to the static ChannelWindow.onSecondaryAction
 * for the window it was built with.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryActionListener implements ActionListener {
    private ChannelWindow window;

    SecondaryActionListener(ChannelWindow channelWindow) {
        this.window = channelWindow;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        ChannelWindow.onSecondaryAction(window);
    }
}
