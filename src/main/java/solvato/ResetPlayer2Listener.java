/*
 * On an action event, schedules a ResetPlayer2Task on the Swing event thread instead of resetting
 * deck 2's playlist directly. The controller field is package-visible so that the task can reach
 * it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

    final class ResetPlayer2Listener implements ActionListener
    {

        public final void actionPerformed(ActionEvent actionevent)
        {
        	SoundPlayer deck = controller.currentDeck;
            SwingUtilities.invokeLater(new ResetPlayer2Task(this));
        }

        final MixerController controller;

        ResetPlayer2Listener(MixerController controller)
        {
            this.controller = controller;
        }
    }
