/*
 * Checks a text field's input as an optional number of up to three digits with an optional decimal
 * part, and enables the editor's OK button only while the input passes.
 */
package solvato;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public final class ValidatingVerifier extends InputVerifier
{
    private TagEditor dialog;


    public ValidatingVerifier(final TagEditor dialog)
    {
        this.dialog = dialog;
    }


    public final boolean shouldYieldFocus(final JComponent comp)
    {
        return super.shouldYieldFocus(comp);
    }
    
    
    public final boolean verify(final JComponent comp)
    {
        boolean returnValue = false;
        final JTextField textField = (JTextField)comp;

        // Matches "", "120", "7.5" and ".25"; "1234" fails.
        if(textField.getText().matches("([0-9]{0,3})(\\.[0-9]*){0,1}"))
        {
            returnValue = true;
            this.dialog.getOkButton().setEnabled(true);
        }
        else
            this.dialog.getOkButton().setEnabled(false);

        return returnValue;
    }
}
