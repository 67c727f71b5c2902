/*
 * Mirrors a button mode onto one of player 1's outer EQ LEDs, lit when the mode is 1.
 */
package solvato;

import com.solvato.midi.bcd2000.MidiPreferences_BCD2000;

final class Player1EqOrderLedListener
    implements ButtonModeListener
{
    private BCD2000Controller panel;

    Player1EqOrderLedListener(BCD2000Controller controller)
    {
        panel = controller;
    }

    public final void buttonModeChanged(int mode)
    {
        // The EQ-order preference picks the first LED when on and the last when off.
        // DefaultBcd2000ActionMap uses the same preference to swap its first and last EQ bindings.
        if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder())
        {
            panel.sendMidiOut(Bcd2000Mixer.PLAYER1_EQ_FIRST_LED, mode == 1);
        }
        else
        {
            panel.sendMidiOut(Bcd2000Mixer.PLAYER1_EQ_LAST_LED, mode == 1);
        }
    }
}
