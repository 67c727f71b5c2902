package solvato;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * The fading curve of the left deck in the fading graph: the left deck's gain in percent over the
 * crossfader position in percent, falling logarithmically from 100 (crossfader left) to 0 (crossfader
 * right). The right deck follows the line of the FadingLineEditor.
 */
public final class LogGainCurve extends SkinnedComponent {

    private static final BasicStroke STROKE = new BasicStroke(1.6f);

    LogGainCurve() {
        setOpaque(false);
    }

    /**
     * @param percent the crossfader position, 0 = left .. 100 = right
     * @return the gain of the left deck, 100 .. 0
     */
    public static double gainAt(double percent) {
        if (percent <= 0.0) {
            return 100.0;
        }
        if (percent >= 100.0) {
            return 0.0;
        }
        return 100.0 * Math.log10(1.0 + 9.0 * (100.0 - percent) / 100.0);
    }

    public static double valueAt(double percent) {
        return gainAt(percent);
    }

    @Override
    public final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Theme settings = Theme.getInstance();
        g2.setRenderingHints(settings.renderingHints);
        g2.setStroke(STROKE);
        g2.setColor(Theme.lineColor);
        int width = getWidth() - 1;
        int height = getHeight() - 1;
        int lastX = 0;
        int lastY = height - (int) Math.round(gainAt(0.0) * height / 100.0);
        for (int x = 1; x <= width; x++) {
            int y = height - (int) Math.round(gainAt(x * 100.0 / width) * height / 100.0);
            g2.drawLine(lastX, lastY, x, y);
            lastX = x;
            lastY = y;
        }
    }
}
