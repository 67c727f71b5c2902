/*
 * On an action event, schedules a StopPlayer1Task on the Swing event thread instead of stopping
 * deck 1's playlist directly. The controller field is package-visible so that the task can reach
 * it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

    final class StopPlayer1Listener implements ActionListener
    {

        public final void actionPerformed(ActionEvent actionevent)
        {
        	SoundPlayer deck = controller.currentDeck;
            SwingUtilities.invokeLater(new StopPlayer1Task(this));
        }

        final MixerController controller;

        StopPlayer1Listener(MixerController controller)
        {
            this.controller = controller;
        }
    }
