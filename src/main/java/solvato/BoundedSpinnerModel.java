/*
 * Spinner number model whose int and double constructors clamp the starting value into the minimum
 * to maximum range before storing bounds, step and value, so an out-of-range initial value lands
 * on the nearest bound.
 */
package solvato;

import javax.swing.SpinnerNumberModel;

public final class BoundedSpinnerModel extends SpinnerNumberModel {
	public BoundedSpinnerModel(Number value,
			Comparable minimum,
			Comparable maximum, Number stepSize) {
		super(value, minimum, maximum, stepSize);
	}

	public BoundedSpinnerModel(int value, int minimum, int maximum,
			int stepSize) {
		// Example: value 12 with range 0 to 10 is stored as 10, and value -3 as 0.
		int i = value;
		if (i < minimum) {
			i = minimum;
		} else if (i > maximum) {
			i = maximum;
		}

		setMinimum(minimum);
		setMaximum(maximum);
		setStepSize(Integer.valueOf(stepSize));
		setValue(Integer.valueOf(i));
	}

	public BoundedSpinnerModel(double value, double minimum,
			double maximum, double stepSize) {
		double d = value;
		if (d < minimum) {
			d = minimum;
		} else if (d > maximum) {
			d = maximum;
		}

		setMinimum(Double.valueOf(minimum));
		setMaximum(Double.valueOf(maximum));
		setStepSize(Double.valueOf(stepSize));
		setValue(Double.valueOf(d));
	}

	public BoundedSpinnerModel() {
	}
	
}
