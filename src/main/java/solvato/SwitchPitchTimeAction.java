/*
 * Acts only when data2 is above 64, so a value of 64 or less does nothing. It clicks the pitch
 * mode button of deck 1 and then of deck 2, and afterwards sends
 * HerculesConsoleController.loadModeButton with true only when deck 1's mode is now 1.
 */
package solvato;

    final class SwitchPitchTimeAction extends IndexedAction2
    {

        @Override
        public final void actionPerformed(MidiStroke midiCommand, int deckNumber)
        {
            int i = midiCommand.getData2();
            if(i > 64)
            {
                PitchModeButton playereffectpanel = mixer.getSoundPlayerPanelByPlayerID(1).getWaveformPanel();
                playereffectpanel.doClick(0);
                PitchModeButton playereffectpanel1 = mixer.getSoundPlayerPanelByPlayerID(2).getWaveformPanel();
                playereffectpanel1.doClick(0);
                mixer.sendMidiOut(HerculesConsoleController.loadModeButton, playereffectpanel.getMode() == 1);
            }
        }

        private Bcd2000Mixer mixer;

        SwitchPitchTimeAction(Bcd2000Mixer bcd2000mixer)
        {
            mixer = bcd2000mixer;
        }
    }
