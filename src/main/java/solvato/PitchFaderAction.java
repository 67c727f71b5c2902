/*
 * Maps a pitch-bend message onto the active player's fader, scaling 0..127 to 0..10000.
 */
package solvato;

import javax.sound.midi.ShortMessage;

final class PitchFaderAction extends IndexedAction2 {

    private ConsoleActions owner;

    PitchFaderAction(ConsoleActions owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke stroke, int player) {

        ShortMessage m = stroke.message;

        // calculate fader value
        double value = m.getData2();
        // For example, data2 64 with data1 0 gives 64*10000/127 = 5039 after truncation.
        value += m.getData1() / 1000.0;
        value *= 10000;
        value /= 127;

        owner.getActivePanel().getFader().setValue((int) value);
    }

}
