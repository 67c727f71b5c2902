/*
 * Six console LEDs, play, cue and pause for each of two players, each tied to a note-on MidiStroke
 * that the LED listeners and clearAllLeds send through TotalControlDevice.sendMidiOut.
 */
package solvato;

enum ConsoleLed {
	LED_P1_PLAY("p1.play", new MidiStroke(0, KeyMap.noteOnStatus, 62)), LED_P2_PLAY(
			"p2.play", new MidiStroke(0, KeyMap.noteOnStatus, 78)), LED_P1_CUE(
			"p1.cue", new MidiStroke(0, KeyMap.noteOnStatus, 60)), LED_P2_CUE(
			"p2.cue", new MidiStroke(0, KeyMap.noteOnStatus, 76)), LED_P1_PAUSE(
			"p1.pause", new MidiStroke(0, KeyMap.noteOnStatus, 61)), LED_P2_PAUSE(
			"p2.pause", new MidiStroke(0, KeyMap.noteOnStatus, 77)), ;

	public MidiStroke message;

	public static ConsoleLed[] getAll() {
		return (ConsoleLed[]) ConsoleLed.values().clone();
	}

	private ConsoleLed(String resourceKey, MidiStroke stroke) {
		this.message = stroke;
	}

}
