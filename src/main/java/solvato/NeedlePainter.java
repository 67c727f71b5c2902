package solvato;

import java.awt.Color;
import java.awt.Graphics;

/**
 Draws a needle (similar to the usual compass needle) at a fixed position in a
 Graphics context. It also draws a small hub at the center through which the
 needle pivots.
 */
final class NeedlePainter
{
	// Members --------------------------------------------------------------------

	private boolean enabled = true;
	private int length = 50;
	private Color color;
	int width = 1;

	// Public API -----------------------------------------------------------------

	public final void setColor(Color color)
	{
		if (color == null)
		{
			throw new NullPointerException();
		}
		this.color = color;
	}

	/** Sets the length of the rectangular needle (which does not include the arrowhead. */
	public final void setLength(int length)
	{
		// Zero is accepted, leaving just the hub and, for wide needles, the head.
		if (length < 0)
		{
			throw new IllegalArgumentException(" bad length = " + length);
		}
		this.length = length;
	}

	/** Sets the width to be used in drawing the needle. */
	public final void setWidth(int width)
	{
		if (width > 0)
		{
			this.width = width;
		}
		else
		{
			throw new IllegalArgumentException(" width =" + width);
		}
	}

	/**
	 * Draws the needle in the specified Graphics context.
	 * Draws at the specified angle, with the center of the hub at the specified
	 * position.
	 * Angle is as per <code>Graphics.drawArc</code>: 0 = east, proceeding
	 * counterclockwise.
	 */
	public final void paint(Graphics g, int x, int y, double angle)
	{
		if (!enabled)
		{
			return;
		}

		Color oldColor = g.getColor();

		// The default colour is stored, so later calls keep black until setColor is called.
		if (color == null)
		{
			color = Color.black;
		}
		g.setColor(color);

		// Drawing happens relative to the hub centre; the translate back below leaves the caller's
		// context unchanged.
		g.translate(x, y);
		// Converts degrees to radians and negates them, because Graphics y grows downward. Without
		// the negation, counterclockwise angles would turn clockwise on screen.
		angle = -Math.toRadians(angle);
		drawNeedle(g, width, length, angle);
		drawHead(g, width, length, angle);
		drawHub(g, width);
		g.translate(-x, -y);

		g.setColor(oldColor);
	}

	// Implementation -------------------------------------------------------------

	/** Draws a single needle in the specified Graphics context. */
	private void drawNeedle(Graphics g, int width, int length, double angle)
	{
		// A width of 1 is drawn as a plain line.
		if (width != 1)
		{
			int[] xPoints = new int[4];
			int[] yPoints = new int[4];
			//
			//   Construct the arrays thus:  first side;  walk back;  second side;  finish corner.
			//  And remember that java's +ves dive downwards.
			double sin = Math.sin(angle);
			double cos = Math.cos(angle);
			int longX = (int) Math.round(length * cos);
			int longY = (int) Math.round(length * sin);
			// Half-width offsets perpendicular to the needle. At angle 0, width 4 and length 50,
			// they give the rectangle (0,-2), (0,2), (50,2), (50,-2).
			int corrX = (int) Math.round(width * sin / 2.0);
			int corrY = (int) Math.round(width * cos / 2.0);
			xPoints[0] = corrX;
			yPoints[0] = -corrY;
			xPoints[1] = -corrX;
			yPoints[1] = corrY;
			xPoints[2] = longX - corrX;
			yPoints[2] = longY + corrY;
			xPoints[3] = longX + corrX;
			yPoints[3] = longY - corrY;
			g.fillPolygon(xPoints, yPoints, 4);
		}
		else
		{
			g.drawLine(0, 0, (int) Math.round(length * Math.cos(angle)), (int) Math.round(length * Math.sin(angle)));
		}
	}

	/** Draws the head of a single needle at the specified angle. */
	private void drawHead(Graphics g, int width, int length, double angle)
	{
		// Widths up to 2 get no head. Otherwise the tip extends width / 2 past the needle end,
		// e.g. 3 pixels for width 6.
		if (width > 2)
		{
			int headLength = width / 2;
			int[] xPoints = new int[3];
			int[] yPoints = new int[3];
			//
			//   Construct the arrays thus:  first side;  second side;  finish the point.
			//   And remember that java's +ves dive downwards.
			double sin = Math.sin(angle), cos = Math.cos(angle);
			int longX = (int) Math.round(length * cos);
			int longY = (int) Math.round(length * sin);
			int corrX = (int) Math.round(width * sin / 2.0);
			int corrY = (int) Math.round(width * cos / 2.0);
			xPoints[0] = longX + corrX;
			yPoints[0] = longY - corrY;
			xPoints[1] = longX - corrX;
			yPoints[1] = longY + corrY;
			xPoints[2] = (int) Math.round((length + headLength) * cos);
			yPoints[2] = (int) Math.round((length + headLength) * sin);
			g.fillPolygon(xPoints, yPoints, 3);
		}
	}

	/** Draws the hub from which the needle rotates. */
	private void drawHub(Graphics g, int width)
	{
		// The hub is a circle of diameter 2 * width, centred on the pivot.
		g.fillOval(-width, -width, width << 1, width << 1);
	}
}
