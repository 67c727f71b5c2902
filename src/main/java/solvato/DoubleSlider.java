package solvato;

/**
 * A slider for a double value between a minimum and a maximum value, moved in steps of a
 * given size. The slider's int value counts the steps from the minimum.
 */
public abstract class DoubleSlider extends ScaledSlider {

    private static final int DEFAULT_STEP_COUNT = 1000;

    private double minimumValue;
    private double maximumValue;
    private double stepSize;
    private double fineStepSize;

    /**
     * @param minimumValue the smallest value
     * @param maximumValue the largest value
     */
    protected DoubleSlider(double minimumValue, double maximumValue) {
        super();
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        stepSize = (maximumValue - minimumValue) / DEFAULT_STEP_COUNT;
        fineStepSize = stepSize;
        applySteps(getDoubleValue());
    }

    /** Sets the control back to its initial value. */
    public abstract void resetValue();

    public final double getDoubleValue() {
        return minimumValue + getValue() * stepSize;
    }

    public final void setDoubleValue(double value) {
        setValue((int) Math.round((value - minimumValue) / stepSize));
    }

    /** Moves the slider to the value. */
    public final void setPosition(double value) {
        setDoubleValue(value);
    }

    /** The value rounded for display. */
    public final double getDisplayValue() {
        return NumberRounder.round(getDoubleValue(), 2);
    }

    public final double getMinimumValue() {
        return minimumValue;
    }

    public final void setMinimumValue(double minimumValue) {
        double value = getDoubleValue();
        this.minimumValue = minimumValue;
        applySteps(value);
    }

    public final double getMaximumValue() {
        return maximumValue;
    }

    public final void setMaximumValue(double maximumValue) {
        double value = getDoubleValue();
        this.maximumValue = maximumValue;
        applySteps(value);
    }

    public final void setStepSize(double stepSize) {
        double value = getDoubleValue();
        this.stepSize = stepSize;
        applySteps(value);
    }

    public final void setFineStepSize(double fineStepSize) {
        this.fineStepSize = fineStepSize;
        setMinorTickSpacing(Math.max(1, (int) Math.round(fineStepSize / stepSize)));
    }

    /** The number of steps between the minimum and the maximum value. */
    public final int getStepCount() {
        return (int) Math.round((maximumValue - minimumValue) / stepSize);
    }

    /** Sets the int range of the slider to the steps and keeps the value. */
    private void applySteps(double value) {
        setMinimum(0);
        setMaximum(getStepCount());
        setMajorTickSpacing(1);
        setMinorTickSpacing(Math.max(1, (int) Math.round(fineStepSize / stepSize)));
        setDoubleValue(Math.max(minimumValue, Math.min(maximumValue, value)));
    }
}
