/*
 * On an action event, queues a ResetPlayerTask on the Swing event thread and hands it this
 * listener, through which the task reaches the controller.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class PlayerResetActionListener
    implements ActionListener
{
    /**
     * The field is package-visible so that ResetPlayerTask can read the controller from the
     * listener.
     */
    final MixerController mixer;

    PlayerResetActionListener(MixerController mixerController)
    {
        mixer = mixerController;
    }

    public final void actionPerformed(ActionEvent event)
    {
        SoundPlayer deck = mixer.activeDeck;

        SwingUtilities.invokeLater(new ResetPlayerTask(this));
    }
}
