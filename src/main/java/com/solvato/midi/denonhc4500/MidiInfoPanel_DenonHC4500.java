package com.solvato.midi.denonhc4500;

import solvato.ConsoleModePanel;

/**
 * On-screen MIDI info panel of the Denon DN-HC4500
 * (skeleton: its content comes with the MIDI devices issue)
 */
@SuppressWarnings("serial")
public class MidiInfoPanel_DenonHC4500 extends ConsoleModePanel {

	public MidiInfoPanel_DenonHC4500() {
		setOpaque(false);
	}
}
