/*
 * Sets the shared master volume knob from the second data byte of each incoming MIDI message.
 */
package solvato;

final class VolumeAction extends IndexedAction2 {
    VolumeAction(TotalControlDevice totalcontroldevice) {
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        MasterVolumeKnob basebutton = MasterEffectsPanel.getInstance().getVolumePanel().getVolumeKnob();
        basebutton.setMidiValue(midistroke.getData2());
    }
}
