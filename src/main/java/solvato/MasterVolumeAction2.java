/*
 * Passes the second data byte of each incoming MIDI message to the shared master volume knob,
 * whatever the index.
 */
package solvato;

final class MasterVolumeAction2 extends IndexedAction2 {
    MasterVolumeAction2(MixerSurface mixerSurface) {
    }

    @Override
    public final void actionPerformed(MidiStroke midistroke, int i) {
        MasterVolumeKnob basebutton = MasterEffectsPanel.getInstance().getVolumePanel().getVolumeKnob();
        basebutton.setMidiValue(midistroke.getData2());
    }
}
