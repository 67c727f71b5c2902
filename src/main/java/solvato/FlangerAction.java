/*
 * Routes a MIDI control value to a flanger knob: deck 1 drives the left deck's knob, and every
 * other deck number drives the mixer panel's knob.
 */
package solvato;

    final class FlangerAction extends IndexedAction2
    {

        @Override
        public final void actionPerformed(MidiStroke midiCommand, int deckNumber)
        {
            // The second data byte is passed to the knob as is, with no scaling.
            int i = midiCommand.getData2();
            FaderControl obj;
            if(deckNumber == 1)
                obj = MixerRoot.getInstance().getLeftDeck().getFlangerKnob();
            else
                obj = MixerRoot.getInstance().getMixerPanel().getFlangerKnob();
            obj.setValue(i);

        }

        FlangerAction(Bcd2000Mixer bcd2000mixer)
        {
        }
    }
