package com.solvato.midi.denonhc4500;

/**
 * Ticker of text line 2 of a deck display, as LCDHCClosure is of text line 1.
 */
final class LCDHCClosure2 extends LCDHCClosure {

	LCDHCClosure2(LCD_HC display, int length, String text, int line) {
		super(display, length, text, line);
	}

	@Override
	final void show(String part) {
		display.showLCDTextLine2(line, part);
	}
}
