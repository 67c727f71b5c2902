/*
 * Sends Bcd2000Mixer.cueButton with true when the watched button enters mode 1, and with false for
 * any other mode.
 */
package solvato;

    final class CueButtonListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            mixer.sendMidiOut(Bcd2000Mixer.cueButton, i == 1);
        }

        private Bcd2000Mixer mixer;

        CueButtonListener(Bcd2000Mixer bcd2000Mixer)
        {
            mixer = bcd2000Mixer;
        }
    }
