/*
 * Sends MixerController.stateLight through the given controller, with true when the button mode is
 * 1 and false for any other mode.
 */
package solvato;

    final class StateLightListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            controller.sendMidiOut(MixerController.stateLight, i == 1);
        }

        private MixerController controller;

        StateLightListener(MixerController controller)
        {
            this.controller = controller;
        }
    }
