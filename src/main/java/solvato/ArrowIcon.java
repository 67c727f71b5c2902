/*
 * Paints a small bevelled triangle used as a sort-direction arrow, shaded from the host
 * component's background colour (grey if there is no component). The left flag picks which way it
 * points. The icon reports the same size for width and height.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

final class ArrowIcon implements Icon {
    private boolean left;
    private int size;

    public ArrowIcon(boolean l, int s) {
        left = l;
        size = s;
    }

    public final void paintIcon(Component c, Graphics g, int x, int y) {
        // Color des Buttons holen
        Color col = c == null ? Color.GRAY : c.getBackground();

        // Math.pow(0.8, 1) is just 0.8, and size/2 is integer division done first. For size 12,
        // bevel is 6 * 0.8 = 4.8, truncated to 4.
        int bevel = (int) (size / 2 * Math.pow(0.8, 1));
        int start = left ? bevel : -bevel;

        // Position des Icons
        int pos = y + size * 5 / 6 + (left ? -start : 0);
        int inc = left ? 1 : -1;

        // Zeichnen
        g.translate(x, pos);  // Offset

        // A darker slope and a brighter slope give the bevel look. Each edge is drawn twice, one
        // pixel apart (inc), so it is two pixels thick.
        g.setColor(col.darker());
        g.drawLine(bevel / 2, start, 0, 0);
        g.drawLine(bevel / 2, start + inc, 0, inc);

        g.setColor(col.brighter());
        g.drawLine(bevel / 2, start, bevel, 0);
        g.drawLine(bevel / 2, start + inc, bevel, inc);

        g.setColor(left ? col.darker().darker() : col.brighter().brighter());
        g.drawLine(bevel, 0, 0, 0);

        g.setColor(col);
        // Undoes the translation so later painting with this Graphics is not offset. The colour is
        // left at col, not at whatever the Graphics held before.
        g.translate(-x, -pos);  // Offset
    }

    public final int getIconWidth() {
        return size;
    }

    public final int getIconHeight() {
        return size;
    }
}
