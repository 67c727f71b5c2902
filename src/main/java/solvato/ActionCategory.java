/*
 * Enumerates the categories that console actions are grouped into, each constant given a readable
 * label.
 */
package solvato;

public enum ActionCategory {
	GUI ("GUI"), MIXER ("Mixer"), SOUNDPLAYER ("SoundPlayer"), SAMPLEPLAYER ("SamplePlayer"), 
	MIDI ("MIDI"), SPECIAL ("Special"), FILEARCHIVE ("FileArchive"), PLAYLIST ("PlayList");

	private ActionCategory(String name) {
	}
}
