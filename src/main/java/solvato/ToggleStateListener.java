/*
 * Sends MixerController.shortcutLight with the source button's selected state on every change
 * event, so a change that leaves the selection as it was resends the same state. The event source
 * must be a PreferenceShortcutButton, or the cast throws.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

    final class ToggleStateListener implements ChangeListener
    {

        public final void stateChanged(ChangeEvent changeevent)
        {
			PreferenceShortcutButton preferenceShortcutButton = (PreferenceShortcutButton) changeevent.getSource();
			controller.sendMidiOut(MixerController.shortcutLight, preferenceShortcutButton.isSelected());
        }

        private MixerController controller;

        ToggleStateListener(MixerController controller)
        {
            this.controller = controller;
        }
    }
