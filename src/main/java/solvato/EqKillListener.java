/*
 * Sends Bcd2000Mixer.eqKill with true when the watched button's mode is 1, and with false for any
 * other mode.
 */
package solvato;

    final class EqKillListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            mixer.sendMidiOut(Bcd2000Mixer.eqKill, i == 1);
        }

        private Bcd2000Mixer mixer;

        EqKillListener(Bcd2000Mixer bcd2000Mixer)
        {
            mixer = bcd2000Mixer;
        }
    }
