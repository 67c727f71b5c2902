package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The themed text field of the user interface. A {@link FormValidator} added to the field is told
 * about every change of the text.
 */
public class TextField extends JTextField {

	/**
	 * Creates an empty text field.
	 */
	public TextField() {
		super();
	}

	/**
	 * Creates a text field showing the given text.
	 *
	 * @param text the text to show
	 */
	public TextField(String text) {
		super(text);
	}

	/**
	 * Creates an empty text field with the given number of columns.
	 *
	 * @param columns the number of columns
	 */
	public TextField(int columns) {
		super(columns);
	}

	/**
	 * Lets the validator update its form whenever the text of this field changes.
	 *
	 * @param validator the validator to inform
	 */
	public final void addValidator(FormValidator validator) {
		getDocument().addDocumentListener(new ValidatorDocumentListener(validator));
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;

		if (UIManager.getBoolean("um.antialiased")) {
			g2d.addRenderingHints(RenderingSettings.hints);
		}

		super.paintComponent(g2d);
	}

	/**
	 * Calls the validator on each change of the document.
	 */
	static final class ValidatorDocumentListener implements DocumentListener {
		private FormValidator validator;

		ValidatorDocumentListener(FormValidator validator) {
			this.validator = validator;
		}

		public final void insertUpdate(DocumentEvent e) {
			validator.updateButtonState();
		}

		public final void removeUpdate(DocumentEvent e) {
			validator.updateButtonState();
		}

		public final void changedUpdate(DocumentEvent e) {
			validator.updateButtonState();
		}
	}
}
