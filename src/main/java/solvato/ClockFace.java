/*
 * Draws a clock in a Swing component, either an analog face (border ring, dial, ticks, numerals,
 * hands) or digital text, from a Calendar snapshot kept in a field. update() replaces the snapshot
 * and asks for a repaint. paintComponent then sends drawing to paintDigital only when faceType
 * equals DIGITAL, and to paintAnalog otherwise. The setters only store their fields and do not
 * repaint, so a change shows at the next paint.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Calendar;

import javax.swing.JComponent;

/**
 * A clock: an analog face with dial, ticks, numerals and hands, or a digital display. A tick timer
 * updates it every second.
 */
public class ClockFace extends JComponent {

	/** Face type of the analog clock */
	public static final int ANALOG = 4;

	/** Face type of the digital clock */
	public static final int DIGITAL = 5;

	/**
	 * Any value other than DIGITAL, not just ANALOG, draws the analog face.
	 */
	private int faceType = ANALOG;
	private int borderWidth = 10;
	private Color borderColor = Color.darkGray;
	private Color dialColor = Color.white;
	private Color hourHandColor = Color.black;
	private Color minuteHandColor = Color.black;
	private Color secondHandColor = Color.red;
	private Color tickColor = Color.black;
	private Color numeralColor = Color.black;
	/**
	 * 0 draws only the twelve five-minute ticks; any other value draws all 60.
	 */
	private int tickStyle = 1;
	/**
	 * 0 hides the numerals; any other value draws them.
	 */
	private int numeralStyle = 1;
	private Font clockFont = new Font("SansSerif", Font.PLAIN, 10);
	private Font digitalFont = new Font("Monospaced", Font.BOLD, 20);
	/**
	 * 1 centres the digital text horizontally; any other value puts it at x = 0.
	 */
	private int digitalLayout = 1;
	private Color digitalForeground = Color.black;
	/**
	 * Null, the default, means no box is filled behind the digits.
	 */
	private Color digitalDigitBackground;
	private boolean minutesVisible = true;
	private boolean secondsVisible = true;
	/**
	 * Applied with translate in paintComponent, so the background and every drawing move together.
	 */
	private int offsetX;
	private int offsetY;

	/** The time shown */
	private Calendar time = Calendar.getInstance();

	/**
	 * Creates a clock showing the current time; it is updated every second.
	 */
	public ClockFace() {
		super();
		// A Listener wrapping this component is registered on the timer before the timer is
		// started.
		TickTimer timer = new TickTimer();
		timer.addListener(new Listener(this));
		timer.start2();
	}

	/**
	 * Takes the current time and repaints the clock.
	 */
	public void update() {
		// Only the snapshot changes here; painting happens later when Swing handles the repaint
		// request.
		time = Calendar.getInstance();
		repaint();
	}

	/**
	 * @return the text of the digital clock for the time shown
	 */
	final String getDigitalText() {
		StringBuilder text = new StringBuilder();
		// Hours come from HOUR_OF_DAY, so the text is 24-hour: 21:05:03 gives "21:05:03", and with
		// minutes hidden it gives "21:03".
		text.append(twoDigits(time.get(Calendar.HOUR_OF_DAY)));
		if (minutesVisible) {
			text.append(':').append(twoDigits(time.get(Calendar.MINUTE)));
		}
		if (secondsVisible) {
			text.append(':').append(twoDigits(time.get(Calendar.SECOND)));
		}
		return text.toString();
	}

	private static String twoDigits(int value) {
		// Pads single digits, so 7 becomes "07".
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Works on a copy so the translate, hints, font and stroke set here do not leak into the
		// caller's Graphics; the copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.translate(offsetX, offsetY);
		if (isOpaque()) {
			g2.setColor(getBackground());
			g2.fillRect(0, 0, getWidth(), getHeight());
		}
		if (faceType == DIGITAL) {
			paintDigital(g2);
		} else {
			paintAnalog(g2);
		}
		g2.dispose();
	}

	private void paintDigital(Graphics2D g2) {
		String text = getDigitalText();
		g2.setFont(digitalFont);
		FontMetrics fm = g2.getFontMetrics();
		int w = fm.stringWidth(text);
		// Example: width 200 and text width 80 give x = 60.
		int x = digitalLayout == 1 ? (getWidth() - w) / 2 : 0;
		// Centres the glyph box vertically: height 40, ascent 16 and descent 4 give a baseline at
		// 26, so the text spans 10 to 30.
		int y = (getHeight() + fm.getAscent() - fm.getDescent()) / 2;
		if (digitalDigitBackground != null) {
			g2.setColor(digitalDigitBackground);
			// The box is 2 px wider on each side than the text and as tall as ascent plus descent.
			g2.fillRect(x - 2, y - fm.getAscent(), w + 4, fm.getAscent() + fm.getDescent());
		}
		g2.setColor(digitalForeground);
		g2.drawString(text, x, y);
	}

	private void paintAnalog(Graphics2D g2) {
		// The face is 2 px smaller than the shorter side; with no room, nothing is drawn.
		int size = Math.min(getWidth(), getHeight()) - 2;
		if (size <= 0) {
			return;
		}
		double cx = getWidth() / 2.0;
		double cy = getHeight() / 2.0;
		double r = size / 2.0;
		int x0 = (int) (cx - r);
		int y0 = (int) (cy - r);

		g2.setColor(borderColor);
		g2.fillOval(x0, y0, size, size);
		// The border is capped at a quarter of the size so the dial stays visible: size 30 with
		// borderWidth 10 gives a border of 7.
		int border = Math.min(borderWidth, size / 4);
		g2.setColor(dialColor);
		g2.fillOval(x0 + border, y0 + border, size - 2 * border, size - 2 * border);
		// Radius of the dial, shared by the ticks, numerals and hands.
		double inner = r - border;

		// ticks
		g2.setColor(tickColor);
		for (int i = 0; i < 60; i++) {
			if (tickStyle == 0 && i % 5 != 0) {
				continue;
			}
			double len = i % 5 == 0 ? inner * 0.12 : inner * 0.05;
			// 6 degrees per tick. Using sin for x and minus cos for y puts 0 degrees at twelve
			// o'clock and turns clockwise.
			double a = Math.toRadians(i * 6);
			g2.drawLine((int) (cx + Math.sin(a) * (inner - len)), (int) (cy - Math.cos(a) * (inner - len)),
					(int) (cx + Math.sin(a) * inner), (int) (cy - Math.cos(a) * inner));
		}

		// numerals
		if (numeralStyle != 0) {
			g2.setFont(clockFont);
			g2.setColor(numeralColor);
			FontMetrics fm = g2.getFontMetrics();
			for (int h = 1; h <= 12; h++) {
				String n = String.valueOf(h);
				// 30 degrees per hour; h = 12 gives 360, which lands at the top.
				double a = Math.toRadians(h * 30);
				// Numerals sit on a circle at 75% of the dial radius, and the offsets centre each
				// string on its point.
				double d = inner * 0.75;
				g2.drawString(n, (int) (cx + Math.sin(a) * d - fm.stringWidth(n) / 2.0),
						(int) (cy - Math.cos(a) * d + (fm.getAscent() - fm.getDescent()) / 2.0));
			}
		}

		// hands
		int hour = time.get(Calendar.HOUR);
		// HOUR is 0..11; the hour angle adds the minute fraction, so 3:30 gives (3 + 0.5) * 30 =
		// 105 degrees.
		int minute = time.get(Calendar.MINUTE);
		int second = time.get(Calendar.SECOND);
		drawHand(g2, cx, cy, (hour + minute / 60.0) * 30, inner * 0.5, 3f, hourHandColor);
		if (minutesVisible) {
			// The minute hand includes seconds: 10 min 30 s gives 63 degrees.
			drawHand(g2, cx, cy, (minute + second / 60.0) * 6, inner * 0.75, 2f, minuteHandColor);
		}
		if (secondsVisible) {
			// Whole seconds only, so the second hand jumps.
			drawHand(g2, cx, cy, second * 6, inner * 0.85, 1f, secondHandColor);
		}
	}

	private static void drawHand(Graphics2D g2, double cx, double cy, double degrees, double length,
			float width, Color color) {
		// Measured clockwise from twelve o'clock, as for the ticks; the stroke stays set on g2 for
		// the rest of the paint.
		double a = Math.toRadians(degrees);
		g2.setColor(color);
		g2.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.drawLine((int) cx, (int) cy, (int) (cx + Math.sin(a) * length), (int) (cy - Math.cos(a) * length));
	}

	public final void setFaceType(int faceType) {
		this.faceType = faceType;
	}

	public final void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public final void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	public final void setDialColor(Color dialColor) {
		this.dialColor = dialColor;
	}

	public final void setHourHandColor(Color hourHandColor) {
		this.hourHandColor = hourHandColor;
	}

	public final void setMinuteHandColor(Color minuteHandColor) {
		this.minuteHandColor = minuteHandColor;
	}

	public final void setSecondHandColor(Color secondHandColor) {
		this.secondHandColor = secondHandColor;
	}

	public final void setTickColor(Color tickColor) {
		this.tickColor = tickColor;
	}

	public final void setTickStyle(int tickStyle) {
		this.tickStyle = tickStyle;
	}

	public final void setNumeralStyle(int numeralStyle) {
		this.numeralStyle = numeralStyle;
	}

	public final void setNumeralColor(Color numeralColor) {
		this.numeralColor = numeralColor;
	}

	public final void setClockFont(Font clockFont) {
		this.clockFont = clockFont;
	}

	public final void setDigitalFont(Font digitalFont) {
		this.digitalFont = digitalFont;
	}

	public final void setDigitalLayout(int digitalLayout) {
		this.digitalLayout = digitalLayout;
	}

	public final void setDigitalForeground(Color digitalForeground) {
		this.digitalForeground = digitalForeground;
	}

	public final void setDigitalDigitBackground(Color digitalDigitBackground) {
		this.digitalDigitBackground = digitalDigitBackground;
	}

	public final void setMinutesVisible(boolean minutesVisible) {
		this.minutesVisible = minutesVisible;
	}

	public final void setSecondsVisible(boolean secondsVisible) {
		this.secondsVisible = secondsVisible;
	}

	public final void setOffset(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
