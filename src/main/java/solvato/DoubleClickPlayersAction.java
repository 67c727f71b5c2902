/*
 * On a press with value above 64, clicks the pitch-mode buttons of both players once each. It then
 * sets the pitch-mode LED from player 1's resulting mode.
 */
package solvato;

final class DoubleClickPlayersAction
    extends IndexedAction2
{
    private BCD2000Controller panel;

    DoubleClickPlayersAction(BCD2000Controller controller)
    {
        panel = controller;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        int value = stroke.getData2();

        // Values of 64 or less do nothing, so a zero-velocity message never clicks.
        if (value > 64)
        {
            PitchModeButton pitchmodebutton =

                panel.getSoundPlayerPanelByPlayerID(1).getWaveformPanel();

            pitchmodebutton.doClick(0);

            PitchModeButton pitchmodebutton1 =

                panel.getSoundPlayerPanelByPlayerID(2).getWaveformPanel();

            pitchmodebutton1.doClick(0);

            // The LED follows player 1's button only and is lit when its mode is 1 after the
            // click.
            panel.sendMidiOut(BCD2000Controller.BUTTON_PITCH_MODE,

                pitchmodebutton.getMode() == 1);
        }
    }
}
