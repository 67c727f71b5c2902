package com.solvato.midi.denonhc4500;

/**
 * Ticker of text line 2 of a deck display, as TextLine1TickerTask is of text line 1.
 */
final class TextLine2TickerTask extends TextLine1TickerTask {

	TextLine2TickerTask(LCD_HC display, int length, String text, int line) {
		super(display, length, text, line);
	}

	/**
	 * Only the display line differs; offset and wrapping come from TextLine1TickerTask.
	 */
	@Override
	final void show(String part) {
		display.showLCDTextLine2(line, part);
	}
}
