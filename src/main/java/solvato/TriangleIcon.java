/*
 * Paints a filled, antialiased triangle of a fixed size and color as a Swing icon. It points up or
 * down, and is either centred in the host component or, after alignRight, placed near its right
 * edge.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
* Icon object for triangle buttons
* 
*/
public final class TriangleIcon implements Icon
{
    private boolean lowTriangle;
    private Dimension size;
    private Color color;
    private int alignment = 0;

    public final void alignRight(final int borderMargin)
    {
        // Sets the mode that paintIcon reads to leave a fixed 8-pixel gap on the right.
        this.alignment = 4;
    }

    public TriangleIcon(final boolean low, final Dimension size,
        final Color color)
    {
        this.lowTriangle = low;
        this.size = size;
        this.color = color;
    }

    public final void paintIcon(final Component c, final Graphics g,
        final int x, final int y)
    {
        Graphics2D g2;
        // Drawing happens on a copy so the translate and hint changes don't leak into the caller's
        // Graphics; the copy is disposed at the end.
        g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        Point a;
        Point b;
        Point tp;
        if (this.lowTriangle == false)
        { // upward pointing
            // For a 10x8 size, the apex is (5,0) and the base corners are (0,8) and (10,8).
            a = new Point(this.size.width / 2, 0);
            b = new Point(0, this.size.height);
            tp = new Point(this.size.width, this.size.height);
        }
        else
        { // down pointing
            a = new Point(0, 0);
            b = new Point(this.size.width, 0);
            tp = new Point(this.size.width / 2, this.size.height);
        }
        int[] xPoints = { tp.x, b.x, a.x };
        int[] yPoints = { tp.y, b.y, a.y };
        Polygon triangle = new Polygon(xPoints, yPoints, xPoints.length);
        if (this.alignment == 0)
        {
            // Centres the icon; for a 30-pixel-wide component and 10-pixel icon, x shifts by 15 -
            // 5 = 10.
            g2.translate((c.getWidth() / 2) - (getIconWidth() / 2),
                (c.getHeight() / 2) - (getIconHeight() / 2));
        }
        else if (this.alignment == 4)
        {
            // For a 30-pixel-wide component and 10-pixel icon, x = 30 - 10 - 8 = 12.
            g2.translate((c.getWidth() - getIconWidth() - 8),
                (c.getHeight() / 2) - (getIconHeight() / 2));
        }
        g2.setColor(this.color);
        g2.fillPolygon(triangle);
        g2.dispose();
    }

    public final int getIconWidth()
    {
        return this.size.width;
    }

    public final int getIconHeight()
    {
        return this.size.height;
    }

}
