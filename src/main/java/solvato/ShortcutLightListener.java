/*
 * Sends MixerController.shortcutLight through the given controller, with true when the button mode
 * is 1 and false for any other mode.
 */
package solvato;

    final class ShortcutLightListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            controller.sendMidiOut(MixerController.shortcutLight, i == 1);
        }

        private MixerController controller;

        ShortcutLightListener(MixerController controller)
        {
            this.controller = controller;
        }
    }
