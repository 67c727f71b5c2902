/*
 * Routes a MIDI control value to a cutoff knob: deck 1 drives the left deck's knob, and every
 * other deck number drives the mixer panel's knob.
 */
package solvato;

    final class CutoffAction extends IndexedAction2
    {

        @Override
        public final void actionPerformed(MidiStroke midiCommand, int deckNumber)
        {
            // The second data byte is passed to the knob as is, with no scaling.
            int i = midiCommand.getData2();
            FaderControl obj;
            if(deckNumber == 1)
                obj = MixerRoot.getInstance().getLeftDeck().getCutoffKnob();
            else
                obj = MixerRoot.getInstance().getMixerPanel().getCutoffKnob();
            obj.setValue(i);

        }

        CutoffAction(Bcd2000Mixer bcd2000mixer)
        {
        }
    }
