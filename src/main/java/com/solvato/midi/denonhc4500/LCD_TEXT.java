package com.solvato.midi.denonhc4500;

/**
 * The characters that the display of the Denon DN-HC4500 shows: the printable ASCII characters from the
 * blank to the underscore (small letters are shown as capitals). Each is sent as two data bytes, the high
 * and the low half of its character code (see LCD_DIGITS).
 */
public enum LCD_TEXT {
	BLANK(' '), EXCLAMATION('!'), QUOTE('"'), HASH('#'), DOLLAR('$'), PERCENT('%'), AMPERSAND('&'), APOSTROPHE('\''),
	LEFT_PARENTHESIS('('), RIGHT_PARENTHESIS(')'), ASTERISK('*'), PLUS('+'), COMMA(','), MINUS('-'), DOT('.'), SLASH('/'),
	NUMBER_0('0'), NUMBER_1('1'), NUMBER_2('2'), NUMBER_3('3'), NUMBER_4('4'), NUMBER_5('5'), NUMBER_6('6'), NUMBER_7('7'),
	NUMBER_8('8'), NUMBER_9('9'), COLON(':'), SEMICOLON(';'), LESS('<'), EQUALS('='), GREATER('>'), QUESTION('?'),
	AT('@'), A('A'), B('B'), C('C'), D('D'), E('E'), F('F'), G('G'),
	H('H'), I('I'), J('J'), K('K'), L('L'), M('M'), N('N'), O('O'),
	P('P'), Q('Q'), R('R'), S('S'), T('T'), U('U'), V('V'), W('W'),
	X('X'), Y('Y'), Z('Z'), LEFT_BRACKET('['), BACKSLASH('\\'), RIGHT_BRACKET(']'), CARET('^'), UNDERSCORE('_');

	public final char character;
	public final int firstValue;
	public final int secondValue;

	private LCD_TEXT(char character) {
		this.character = character;
		this.firstValue = (character >> 4) & 0x0F;
		this.secondValue = character & 0x0F;
	}

	/** @return the displayable character for c, null if the display has none */
	public static LCD_TEXT getCh(char c) {
		char upper = Character.toUpperCase(c);
		if (upper < BLANK.character || upper > UNDERSCORE.character) {
			return null;
		}
		return values()[upper - BLANK.character];
	}
}
