/*
 * Applies the second data byte of a MIDI message as the level of the fader that getDeckEffect
 * returns for this deck and selector 2.
 */
package solvato;

    final class EqHighAction extends IndexedAction2
    {

        @Override
        public final void actionPerformed(MidiStroke midiCommand, int deckNumber)
        {
            int i = midiCommand.getData2();
            // The fader is looked up again on each message, not cached.
            ChannelFader soundplayereffectpanel = Bcd2000Mixer.getDeckEffect(deckNumber, 2);
            soundplayereffectpanel.setLevel(i);
        }

        private Bcd2000Mixer mixer;

        EqHighAction(Bcd2000Mixer bcd2000Mixer)
        {
            mixer = bcd2000Mixer;
        }
    }
