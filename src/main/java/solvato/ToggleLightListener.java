/*
 * Sends MixerController.toggleLight through the given controller, with true when the button mode
 * is 1 and false for any other mode.
 */
package solvato;

    final class ToggleLightListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            controller.sendMidiOut(MixerController.toggleLight, i == 1);
        }

        private MixerController controller;

        ToggleLightListener(MixerController controller)
        {
            this.controller = controller;
        }
    }
