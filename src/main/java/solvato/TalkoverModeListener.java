/*
 * Sends Bcd2000Mixer.talkover with true when the watched button's mode becomes 1, and with false
 * for every other mode.
 */
package solvato;

    final class TalkoverModeListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            mixer.sendMidiOut(Bcd2000Mixer.talkover, i == 1);
        }

        private Bcd2000Mixer mixer;

        TalkoverModeListener(Bcd2000Mixer bcd2000Mixer)
        {
            mixer = bcd2000Mixer;
        }
    }
