package solvato;

/**
 * A JSlider that supports scroll wheel events.
 * 
 */
public class ScaledSlider extends MouseWheelSlider {

    /** The scaling factor for value adjustment. */
    private int scale = 10;

    /**
     * Creates a new ScaledSlider with default parameters.
     */
    public ScaledSlider() {
        super();
    }
    
    /**
     * Creates a new ScaledSlider.
     * 
     * @param value
     *            unused
     */
    public ScaledSlider(int value) {
        super(0);
    }

    /**
     * Returns the range (number of discrete values) of this slider.
     * 
     * @return the range, which is the difference between maximum and minimum plus 1
     */
    public final int getRange() {
        return getMaximum() - getMinimum() + 1;
    }

    /**
     * Adjusts the slider value by a relative amount, scaled by the scaling factor.
     * 
     * @param value
     *            the amount to adjust the value by (can be positive or negative)
     */
    public final void adjustValue(int value) {
        int newValue = getValue() * scale + value * scale;
        newValue = newValue / scale;
        setValue(newValue);
    }


    /**
     * Sets whether the value adjustment works on the scaled value.
     *
     * @param scaled true for the scaling factor 10, false for 1
     */
    public final void setScaled(boolean scaled) {
        scale = scaled ? 10 : 1;
    }

    /**
     * Increases the slider value by one major tick.
     */
    @Override
	public final void onValueChanged() {
        setValue(getValue() + getMajorTickSpacing());
    }
    
    /**
     * Increases the slider value by one minor tick.
     */
    @Override
	public final void onPitchChanged() {
        setValue(getValue() + getMinorTickSpacing());
    }
    
    /**
     * Decreases the slider value by one minor tick.
     */
    @Override
	public final void onSelectionChanged() {
        setValue(getValue() - getMinorTickSpacing());
    }
    
    /**
     * Decreases the slider value by one major tick.
     */
    @Override
	public final void onPlayerChanged() {
        setValue(getValue() - getMajorTickSpacing());
    }

    /**
     * Sets the slider thumb to the center of the slider track.
     */
    public void centerValue() {
    	ScaledSlider slider = (ScaledSlider)this;

    	slider.setValue(slider.getRange() / 2);
	}
}
