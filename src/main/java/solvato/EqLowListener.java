/*
 * Sends Bcd2000Mixer.eqLow with true when the watched button's mode is 1, and with false for any
 * other mode.
 */
package solvato;

    final class EqLowListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            mixer.sendMidiOut(Bcd2000Mixer.eqLow, i == 1);
        }

        private Bcd2000Mixer mixer;

        EqLowListener(Bcd2000Mixer bcd2000Mixer)
        {
            mixer = bcd2000Mixer;
        }
    }
