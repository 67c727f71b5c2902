package solvato;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.jdom.Element;

/**
 * The message, error and confirmation boxes of the application. All of them are modal option panes
 * over the given parent (or over the shared root frame when no parent is given).
 */
public class MessageDialog extends JOptionPane {

	/**
	 * Shows a message box with the given title.
	 */
	public static void showMessage(Component parent, String message, String title) {
		showMessageDialog(parent, message, title, INFORMATION_MESSAGE);
	}

	/**
	 * Shows a message box; the message may be a text element of the language file.
	 */
	public static void showMessage(Component parent, Object message) {
		showMessageDialog(parent, textOf(message));
	}

	/**
	 * Shows a message box of the given message type without a parent.
	 */
	public static void showMessage(String message, String title, int messageType) {
		showMessageDialog(null, message, title, messageType);
	}

	/**
	 * Shows a message box whose text is wrapped at the given width in pixels.
	 */
	public static void showMessage(Component parent, int width, String message, String title) {
		String text = "<html><div style=\"width:" + width + "px;\">" + message + "</div></html>";
		showMessageDialog(parent, text, title, INFORMATION_MESSAGE);
	}

	/**
	 * Shows a message box over the window.
	 */
	public static void show(Window parent, String message) {
		showMessageDialog(parent, message);
	}

	/**
	 * Shows an error box.
	 */
	public static void showError(Component parent, String message, String title) {
		showMessageDialog(parent, message, title, ERROR_MESSAGE);
	}

	/**
	 * Shows a box of the given message type without a parent.
	 */
	public static void showError(String message, String title, int messageType) {
		showMessageDialog(null, message, title, messageType);
	}

	/**
	 * Shows an error box.
	 */
	public static void showErrorMessage(Component parent, String message, String title) {
		showError(parent, message, title);
	}

	/**
	 * Shows an error box.
	 */
	public static void showErrorDialog(Component parent, String message, String title) {
		showError(parent, message, title);
	}

	/**
	 * Asks a question with the buttons of the option type.
	 *
	 * @return the index of the chosen button, or CLOSED_OPTION
	 */
	public static int showOptionDialog(Component parent, Object message, String title, int optionType) {
		return showConfirmDialog(parent, textOf(message), title, optionType);
	}

	/**
	 * Asks a question with the buttons of the option type and the icon of the message type.
	 *
	 * @return the index of the chosen button, or CLOSED_OPTION
	 */
	public static int showOptionDialog(Component parent, String message, String title, int optionType,
			int messageType) {
		return showConfirmDialog(parent, message, title, optionType, messageType);
	}

	/**
	 * Asks a question without a parent.
	 *
	 * @return the index of the chosen button, or CLOSED_OPTION
	 */
	public static int showConfirm(String message, String title, int optionType) {
		return showConfirmDialog(null, message, title, optionType);
	}

	/**
	 * Asks a question without a parent.
	 *
	 * @return the index of the chosen button, or CLOSED_OPTION
	 */
	public static int askConfirmation(String message, String title, int optionType) {
		return showConfirm(message, title, optionType);
	}

	/**
	 * Asks a question.
	 *
	 * @return the index of the chosen button, or CLOSED_OPTION
	 */
	public static int showConfirmation(Component parent, String message, String title, int optionType) {
		return showConfirmDialog(parent, message, title, optionType);
	}

	/**
	 * Asks a question with the icon of the message type.
	 *
	 * @return the index of the chosen button, or CLOSED_OPTION
	 */
	public static int showConfirmation(Component parent, String message, String title, int optionType,
			int messageType) {
		return showConfirmDialog(parent, message, title, optionType, messageType);
	}

	/**
	 * Asks a question whose box may be closed from outside: the box is put into holder[0] while it
	 * shows, so that a timer can dispose it.
	 *
	 * @return the index of the chosen button, or CLOSED_OPTION if the box was closed
	 */
	public static int showTimedConfirmation(Frame parent, JDialog[] holder, String message, String title,
			int optionType, int messageType) {
		JOptionPane pane = new JOptionPane(message, messageType, optionType);
		JDialog dialog = pane.createDialog(parent, title);
		holder[0] = dialog;
		dialog.setVisible(true);
		dialog.dispose();
		holder[0] = null;

		Object value = pane.getValue();
		if (value instanceof Integer) {
			return ((Integer) value).intValue();
		}
		return CLOSED_OPTION;
	}

	/**
	 * The text to show for a message: the text of a language file element, else the message itself.
	 */
	private static Object textOf(Object message) {
		if (message instanceof Element) {
			return ((Element) message).getTextTrim();
		}
		return message;
	}
}
