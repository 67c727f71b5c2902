package com.solvato.midi.denonhc4500;

/**
 * The 24 character cells of the display of the Denon DN-HC4500 (1-12 the first text line, 13-24 the
 * second). A character is sent to a cell as two control changes: its high half to firstController and its
 * low half to secondController. The code gives no numbers for the cells (the device chart is not in the
 * tree): cell n uses controller n and its pair n + 32, clear of the time, track, pitch and BPM controllers
 * (64-72, 78, 79) that LCD_HC writes.
 */
public enum LCD_DIGITS {
	DIGIT_1, DIGIT_2, DIGIT_3, DIGIT_4, DIGIT_5, DIGIT_6, DIGIT_7, DIGIT_8, DIGIT_9, DIGIT_10, DIGIT_11, DIGIT_12,
	DIGIT_13, DIGIT_14, DIGIT_15, DIGIT_16, DIGIT_17, DIGIT_18, DIGIT_19, DIGIT_20, DIGIT_21, DIGIT_22, DIGIT_23, DIGIT_24;

	public final int firstController;
	public final int secondController;

	private LCD_DIGITS() {
		firstController = ordinal() + 1;
		secondController = ordinal() + 1 + 32;
	}

	/** @return the cell of the number 1..24, null for any other number */
	public static LCD_DIGITS getDigit(int number) {
		if (number < 1 || number > values().length) {
			return null;
		}
		return values()[number - 1];
	}
}
