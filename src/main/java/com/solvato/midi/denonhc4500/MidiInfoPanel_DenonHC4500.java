package com.solvato.midi.denonhc4500;

import solvato.ConsoleModePanel;

/**
 * On-screen MIDI info panel of the Denon DN-HC4500. The device shows its modes on its own display (LCD_HC), and
 * no control of the code switches anything on screen, so the panel stays empty, as the transparent panel of
 * its twin, the American Audio DP2.
 */
@SuppressWarnings("serial")
public class MidiInfoPanel_DenonHC4500 extends ConsoleModePanel {

	public MidiInfoPanel_DenonHC4500() {
		setOpaque(false);
	}
}
