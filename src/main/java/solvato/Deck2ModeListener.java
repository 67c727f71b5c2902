/*
 * Sends the mixer's instance field deck2Button with true for mode 1 and false otherwise, reading
 * the field through the stored mixer.
 */
package solvato;

    final class Deck2ModeListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            mixer.sendMidiOut(mixer.deck2Button, i == 1);
        }

        private Bcd2000Mixer mixer;

        Deck2ModeListener(Bcd2000Mixer bcd2000Mixer)
        {
            mixer = bcd2000Mixer;
        }
    }
