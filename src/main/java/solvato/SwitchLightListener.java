/*
 * Sends MixerController.switchLight through the given controller, with true when the button mode
 * is 1 and false for any other mode.
 */
package solvato;

    final class SwitchLightListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            controller.sendMidiOut(MixerController.switchLight, i == 1);
        }

        private MixerController controller;

        SwitchLightListener(MixerController controller)
        {
            this.controller = controller;
        }
    }
