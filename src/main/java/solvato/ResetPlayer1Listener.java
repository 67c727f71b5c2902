/*
 * On an action event, schedules a ResetPlayer1Task on the Swing event thread instead of resetting
 * deck 1's playlist directly. The controller field is package-visible so that the task can reach
 * it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

    final class ResetPlayer1Listener implements ActionListener
    {

        public final void actionPerformed(ActionEvent actionevent)
        {
        	SoundPlayer deck = controller.currentDeck;
            SwingUtilities.invokeLater(new ResetPlayer1Task(this));
        }

        final MixerController controller;

        ResetPlayer1Listener(MixerController controller)
        {
            this.controller = controller;
        }
    }
