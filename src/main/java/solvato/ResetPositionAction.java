/*
 * Moves the deck's playback progress bar back to the start when a MIDI message arrives.
 */
package solvato;

    final class ResetPositionAction extends IndexedAction2
    {

        @Override
        public final void actionPerformed(MidiStroke midiCommand, int deckNumber)
        {
            int i = midiCommand.getData2();
            // Only values above 64 reset the position; for example, 127 resets it, while 0 leaves
            // it unchanged.
            if(i > 64)
            {
                mixer.getSoundPlayerPanelByPlayerID(deckNumber).getProgressBar().setPosition(0.0D);
            }
        }

        private Bcd2000Mixer mixer;

        ResetPositionAction(Bcd2000Mixer bcd2000Mixer)
        {
            mixer = bcd2000Mixer;
        }
    }
