/*
 * Sends eqMidUltraOrder or eqMidStandard according to the EQ order preference read at each change,
 * so switching the preference affects only later mode changes; the flag is true for mode 1.
 */
package solvato;

import com.solvato.midi.bcd2000.MidiPreferences_BCD2000;

    final class EqMidListener implements ButtonModeListener
    {

        public final void buttonModeChanged(int i)
        {
            if(MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder())
                mixer.sendMidiOut(Bcd2000Mixer.eqMidUltraOrder, i == 1);
            else
                mixer.sendMidiOut(Bcd2000Mixer.eqMidStandard, i == 1);
        }

        private Bcd2000Mixer mixer;

        EqMidListener(Bcd2000Mixer bcd2000Mixer)
        {
            mixer = bcd2000Mixer;
        }
    }
