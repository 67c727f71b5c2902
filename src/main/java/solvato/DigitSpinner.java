package solvato;

import java.text.ParseException;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

/**
 * A number spinner of the option panels. Its value is read as an integer or a decimal number; the
 * text being typed in is taken over first.
 */
public class DigitSpinner extends JSpinner {

	/**
	 * Creates a spinner on an integer model.
	 */
	public DigitSpinner() {
		super();
	}

	/**
	 * Creates a spinner on the given model.
	 *
	 * @param model the model
	 */
	public DigitSpinner(SpinnerModel model) {
		super(model);
	}

	/**
	 * @return the value as an integer, or null if the spinner holds no valid number
	 */
	public final Integer getIntegerValue() {
		Number number = getNumber();
		if (number == null) {
			return null;
		}
		return Integer.valueOf(number.intValue());
	}

	/**
	 * @return the number of digits chosen in this spinner
	 */
	public final Integer getDigits() {
		return getIntegerValue();
	}

	/**
	 * @return the value as a decimal number
	 * @throws NumberFormatException if the spinner holds no valid number
	 */
	public final double getDoubleValue() {
		Number number = getNumber();
		if (number == null) {
			throw new NumberFormatException(String.valueOf(getValue()));
		}
		return number.doubleValue();
	}

	/**
	 * Takes over the typed text and gives back the value, or null if the text is no valid number.
	 */
	private Number getNumber() {
		try {
			commitEdit();
		} catch (ParseException e) {
			return null;
		}
		Object value = getValue();
		if (value instanceof Number) {
			return (Number) value;
		}
		return null;
	}
}
