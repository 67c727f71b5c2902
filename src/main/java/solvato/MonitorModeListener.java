/*
 * Sends Bcd2000Mixer.monitor with true when the watched button's mode becomes 1, and with false
 * for every other mode.
 */
package solvato;

    final class MonitorModeListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            mixer.sendMidiOut(Bcd2000Mixer.monitor, i == 1);
        }

        private Bcd2000Mixer mixer;

        MonitorModeListener(Bcd2000Mixer bcd2000mixer)
        {
            mixer = bcd2000mixer;
        }
    }
