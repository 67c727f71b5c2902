/*
 * Settings page with two check boxes that edit the BCD2000 MIDI preferences. One box controls
 * whether the pitch buttons step the pitch value, and the other controls the EQ order.
 * DefaultBcd2000ActionMap and Player1EqOrderLedListener read these same preferences. The init and
 * cancel methods both reload the boxes from the preferences, and apply writes them back through
 * saveState. Nothing else in this class writes a preference.
 */
package solvato;

import com.solvato.midi.bcd2000.MidiPreferences_BCD2000;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;

public final class MidiSetupPanel
    extends SettingsPanel
{
    private ResourceStore resourceStore = ResourceStore.getInstance();
    private MidiPreferences_BCD2000 midiPreferences =

        MidiPreferences_BCD2000.getInstance();

    private ThemedCheckBox pitchBendCheckBox;
    private ThemedCheckBox eqOrderCheckBox;

    public MidiSetupPanel()
    {
        // The layout has one column and two rows, all at preferred size (TableLayout's -2),
        // addressed below as "0,0" and "0,1".
        double[][] sizes =
        {
            { -2.00 },
            { -2.00, -2.00 }
        };

        TableLayout layout = new TableLayout(sizes);

        setLayout(layout);

        setBorder(BorderFactory.createEmptyBorder(
            5, 5, 5, 5));

        pitchBendCheckBox = new ThemedCheckBox();

        // The box's label comes from the resource store under this path; the string pieces join
        // into a single key.
        this.resourceStore.register(pitchBendCheckBox, "setup/midi/"

            + "device[@id='behringer']/jlabel[@id='use_pitch_bend_buttons_"

            + "for_pitch_value']");

        add(pitchBendCheckBox, "0,0");

        // The EQ-order box goes in the second row, directly under the pitch box.
        eqOrderCheckBox = new ThemedCheckBox();

        this.resourceStore.register(eqOrderCheckBox, "setup/midi/device"

            + "[@id='behringer']/jlabel[@id='use_ultramixer_eq_order']");

        add(eqOrderCheckBox, "0,1");
    }

    @Override
    public final void init()
    {
        readState();
    }

    @Override
    public final void cancel()
    {
        readState();
    }

    @Override
    public final void apply()
    {
        saveState();
    }

    @Override
    public final void readState()
    {
        // Each box is checked for null before use, so the method does nothing for a box not yet
        // created.
        if (pitchBendCheckBox != null)
        {
            pitchBendCheckBox.setSelected(

                midiPreferences.isUsePitchBendButtonsForPitchValue());
        }

        if (eqOrderCheckBox != null)
        {
            eqOrderCheckBox.setSelected(

                midiPreferences.isUseSolvaToEQOrder());
        }
    }

    @Override
    public final void saveState()
    {
        // Only the current selection is written; the same null check as in readState applies.
        if (pitchBendCheckBox != null)
        {
            midiPreferences.setChangePitchBendValue(

            pitchBendCheckBox.isSelected());
        }

        if (eqOrderCheckBox != null)
        {
            midiPreferences.setUseSolvaToEqOrder(

            eqOrderCheckBox.isSelected());
        }
    }
}
