/*
 * Sends MixerController.modeLight through the given controller, with true when the mode is 1 and
 * false for any other mode.
 */
package solvato;

    final class ModeLightListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            controller.sendMidiOut(MixerController.modeLight, i == 1);
        }

        private MixerController controller;

        ModeLightListener(MixerController controller)
        {
            this.controller = controller;
        }
    }
