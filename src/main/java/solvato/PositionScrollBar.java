package solvato;

import javax.swing.JProgressBar;

/**
 * A progress bar that shows a position in percent (0..100) with fractions, and can be moved
 * by steps.
 */
public abstract class PositionScrollBar extends JProgressBar {

    private double position;
    private int stepSize = 1;

    /**
     * Sets the position.
     * @param pos percent, 0..100
     */
    public void setPosition(double pos) {
        position = pos;
        setValue((int) Math.round(pos));
    }

    public final double getPosition() {
        return position;
    }

    public final void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }
}
