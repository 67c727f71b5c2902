/*
 * Status bytes of the MIDI channel messages the console handles, each with a readable label that
 * toString returns for display.
 */
package solvato;

public enum MidiMessageType {
	CONTROL_CHANGE(176, "Control Change"),  // 0xB0
	NOTE_ON(144, "Note On"), // 0x90
	NOTE_OF(128, "Note Off"), // 0x80
	PITCH_BEND(224, "Pitch Bend"), // 0xE0
	PROGRAM_CHANGE(192, "Program Change"); // 0xC0

	public int status;

	private String label;

	private MidiMessageType(int aStatus, String aLabel) {
		status = aStatus;
		label = aLabel;
	}

	@Override
	public final String toString() {
		return label;
	}
	
}
