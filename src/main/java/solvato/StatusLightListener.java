/*
 * Sends MixerController.statusLight through the given controller, with true when the button mode
 * is 1 and false for any other mode.
 */
package solvato;

    final class StatusLightListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            controller.sendMidiOut(MixerController.statusLight, i == 1);
        }

        private MixerController controller;

        StatusLightListener(MixerController controller)
        {
            this.controller = controller;
        }
    }
