/*
 * Passes a MIDI stroke's second data byte straight to the shared master preamp gain knob; the
 * index is not used.
 */
package solvato;

final class SetLevelAction
    extends IndexedAction2
{
    SetLevelAction(MixerController mixerController) {}

    @Override
    public final void actionPerformed(MidiStroke stroke, int index)
    {
        int value = stroke.getData2();

        MasterGainKnob preampPanel =

            MasterEffectsPanel.getInstance().getVolumePanel().getPreampPanel();

        preampPanel.setMidiValue(value);
    }
}
