package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The number spinners of the setup pages: Apply stores the number typed in even if the user did
 * not press Enter, and text that is no number reads as no value.
 */
class DigitSpinnerTest
{
    @Test
    void typedTextIsTakenOverAndTextThatIsNoNumberIsNoValue() throws Exception
    {
        // Built and read on the event thread, as Swing components expect.
        SwingUtilities.invokeAndWait(() -> {
            DigitSpinner spinner = new DigitSpinner(new BoundedSpinnerModel(1, 1, 10, 1));
            JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spinner.getEditor();

            // The text is set but never committed, and getDigits still reads 7.
            editor.getTextField().setText("7");
            assertEquals(Integer.valueOf(7), spinner.getDigits());
            assertEquals(7.0, spinner.getDoubleValue());

            // For text that is no number, the integer value is null but getDoubleValue throws.
            editor.getTextField().setText("seven");
            assertNull(spinner.getIntegerValue());
            assertThrows(NumberFormatException.class, spinner::getDoubleValue);
        });
    }
}
