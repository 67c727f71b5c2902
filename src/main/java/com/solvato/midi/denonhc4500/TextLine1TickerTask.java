package com.solvato.midi.denonhc4500;

import java.util.TimerTask;

/**
 * Ticker of text line 1 of a deck display: each run (every 200 ms) shows the next 12 characters of a
 * text that is longer than the display.
 */
class TextLine1TickerTask extends TimerTask {

	LCD_HC display;
	int line;
	private String text;
	private int offset = 0;

	TextLine1TickerTask(LCD_HC display, int length, String text, int line) {
		this.display = display;
		// the text runs round with a gap of three blanks
		this.text = text.trim() + "   ";
		this.line = line;
	}

	@Override
	public final void run() {
		// Doubling lets the 12-character window wrap. With a text length of 13, offset 12 shows
		// characters 12 to 23 of 26. The length must be 11 or more, i.e. 8 trimmed characters.
		String twice = text + text;
		show(twice.substring(offset, offset + 12));
		offset = (offset + 1) % text.length();
	}

	/**
	 * Shows the 12 characters on the text line of the ticker.
	 */
	void show(String part) {
		display.showLCDTextLine1(line, part);
	}
}
