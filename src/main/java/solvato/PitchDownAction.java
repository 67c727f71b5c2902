/*
 * Lowers the pitch fader of the deck's player by one step when a MIDI message arrives.
 */
package solvato;

    final class PitchDownAction extends IndexedAction2
    {

        @Override
        public final void actionPerformed(MidiStroke midiCommand, int deckNumber)
        {
            int i = midiCommand.getData2();
            // Values of 64 or below do nothing; for example, 127 steps down once, while 0 is
            // ignored.
            if(i > 64)
                mixer.getSoundPlayerPanelByPlayerID(deckNumber).getFader().decrease();
        }

        private Bcd2000Mixer mixer;

        PitchDownAction(Bcd2000Mixer bcd2000Mixer)
        {
            mixer = bcd2000Mixer;
        }
    }
