/*
 * On each mode change, sends two strokes that differ only in their first argument, 1 then 0, each
 * with 176 and 15, all on for mode 1 and off otherwise.
 */
package solvato;

    final class DualChannelResetListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            controller.sendMidiOut(new MidiStroke(1, 176, 15),
            		i == 1);
            controller.sendMidiOut(new MidiStroke(0, 176, 15),
                    		i == 1);
        }

        private MixerController controller;

        DualChannelResetListener(MixerController controller)
        {
            this.controller = controller;
        }
    }
