/*
 * Scrolls a single text label left and right inside a fixed-width component when the text is wider
 * than the component. updateLayout measures the text and sets overflow, the part that does not
 * fit. A Swing Timer then moves the label one pixel per 10 ms tick and reverses direction at each
 * end. Each reversal restarts the timer, so its 1500 ms initial delay pauses the text at both
 * ends.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Timer;

public final class ScrollingTickerLabel extends JComponent {
    JLabel textLabel;

    private String text = "";

    private Rectangle2D textBounds;

    private Timer timer;

    /**
     * x position of the label; it moves between about 0 and -overflow.
     */
    int scrollOffset = 0;

    /**
     * Text width minus component width; zero or less means the text fits and the label does not
     * move.
     */
    int overflow;

    /**
     * Works out to the text width, since the view width is added back to overflow.
     */
    int scrollRange;

    int viewWidth;

    /**
     * 1 moves the text left, -1 moves it right.
     */
    int scrollDirection = 1;

    int scrollStep = 1;

    private int frameDelay = 10;

    private int startDelay = 1500;

    private int offsetBase = 0;

    private boolean scrollingEnabled;

    final class TickerTextLabel extends TextLabel {
        public final void updateUI() {
            super.updateUI();
            setFont(ScrollingTickerLabel.this.getFont());
            ScrollingTickerLabel.this.updateLayout();
        }

    }

    final class TickerScroller implements ActionListener {
        public final void actionPerformed(ActionEvent arg0) {
            // Example: 300 px of text in a 188 px view gives overflow 112. The offset falls until
            // it reaches -113, turns, rises until it passes 0, and turns again.
            if (ScrollingTickerLabel.this.overflow > 0) {
                ScrollingTickerLabel.this.scrollOffset -= ScrollingTickerLabel.this.scrollStep
                  * ScrollingTickerLabel.this.scrollDirection;
                if (ScrollingTickerLabel.this.scrollOffset < -(ScrollingTickerLabel.this.scrollRange - ScrollingTickerLabel.this.viewWidth)) {
                    ScrollingTickerLabel.this.setScrollDirection(-1);
                } else if (ScrollingTickerLabel.this.scrollOffset > 0) {
                    ScrollingTickerLabel.this.setScrollDirection(1);
                }
                ScrollingTickerLabel.this.textLabel.setLocation(ScrollingTickerLabel.this.scrollOffset, 0);
            }
        }
    }

    public ScrollingTickerLabel() {
        Logger.getLogger(getClass().getName());
        this.scrollingEnabled = true;
        setOpaque(false);
        setForeground(Color.white);
        this.timer = new Timer(this.frameDelay, new TickerScroller());
        this.timer.setInitialDelay(this.startDelay);
        this.timer.setRepeats(true);
    }

    /**
     * Creates the child label on first use. The timer is started only if it is not already
     * running, so new text keeps the current schedule; the label starts at the offset 2 set by
     * updateLayout.
     */
    public final void setTickerText(String text) {
        this.text = text;
        this.scrollDirection = 1;
        this.scrollOffset = 0;
        if (this.textLabel == null) {
            this.textLabel = new TickerTextLabel();
            this.textLabel.setForeground(getForeground());
            this.textLabel.setFont(getFont());
            add(this.textLabel);
        }
        this.textLabel.setText(this.text);
        updateLayout();
        this.textLabel.setLocation(this.scrollOffset, 0);
        if (this.scrollingEnabled)
            if (!this.timer.isRunning())
                this.timer.start();
    }

    public final void setForeground(Color c) {
        super.setForeground(c);
        if (this.textLabel != null)
            this.textLabel.setForeground(getForeground());
    }

    public final void setFont(Font font) {
        super.setFont(font);
        if (this.textLabel != null) {
            this.textLabel.setFont(getFont());
            updateLayout();
        }
    }

    /**
     * Returns early before the label exists, which also covers the TickerTextLabel updateUI call
     * made while that label is still being constructed. Resets the offset to 2 and sizes the label
     * to the measured text.
     */
    void updateLayout() {
        if (this.textLabel == null)
            return;
        FontMetrics metrics = getFontMetrics(getFont());
        this.textBounds = metrics.getStringBounds(this.text, getGraphics());
        this.scrollOffset = 2;
        this.viewWidth = getWidth();
        this.overflow = ((int) this.textBounds.getWidth() - this.viewWidth);
        this.scrollRange = (this.viewWidth + this.overflow);
        this.textLabel.setSize((int) this.textBounds.getWidth(), (int) this.textBounds
          .getHeight());
        repaint();
    }

    /**
     * restart applies the initial delay again, which creates the pause at each end.
     */
    public final void setScrollDirection(int scrollDirection) {
        this.scrollDirection = scrollDirection;
        this.timer.restart();
    }

    /**
     * Disabling stops the timer and puts the text back at x 0; enabling restarts the timer, which
     * first waits out the initial delay.
     */
    public final void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
        if ((!this.timer.isRunning()) && (enabled))
            this.timer.restart();
        else if ((this.timer.isRunning()) && (!enabled)) {
            this.timer.stop();
            this.scrollOffset = 0;
            if (this.textLabel != null)
                this.textLabel.setLocation(this.scrollOffset, 0);
        }
    }
}
