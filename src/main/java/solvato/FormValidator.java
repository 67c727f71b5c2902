/*
 * Enables the activation dialog's button only while both the purchase ID and licence fields hold
 * non-blank text, and separately reports whether the user's locale shows short times on a 12-hour
 * clock.
 */
package solvato;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class FormValidator {

	public EnterPanel owner;

	/**
	 * Enable the activate button only when both fields are filled in
	 */
	public void updateButtonState() {
		// Trimming makes fields that hold only whitespace count as empty, so the button stays
		// disabled.
		if (ActivationDialog.getPurchaseIdField(owner.dialog).getText().trim().length() > 0
				&& ActivationDialog.getLicenceField(owner.dialog).getText().trim().length() > 0) {

			ActivationDialog.getActivateButton(owner.dialog).setEnabled(true);
		} else {
			ActivationDialog.getActivateButton(owner.dialog).setEnabled(false);
		}
	}

	public FormValidator(EnterPanel owner) {
		this.owner = owner;
	}

	/**
	 * This constructor leaves owner null, so updateButtonState needs owner to be set first.
	 */
	public FormValidator() {}

	public static boolean uses12HourClock() {

		// The locale comes from the user.language and user.country system properties, each falling
		// back to the default locale's part when unset.
		DateFormat timeFormat = DateFormat.getTimeInstance(
				DateFormat.SHORT,
				new Locale(System.getProperty(
						"user.language",
						Locale.getDefault().getLanguage()), System.getProperty(
						"user.country",
						Locale.getDefault().getCountry())));

		boolean use12Hours;

		String formattedTime = timeFormat.format(new Date());

		// 12-hour format always has AM or PM designator
		use12Hours = formattedTime.contains("PM") || formattedTime.contains("AM");
		return use12Hours;
	}
}
