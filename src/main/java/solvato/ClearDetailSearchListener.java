/*
 * Item listener that writes the state of the dialog's clear check box to system preferences on
 * every change.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ClearDetailSearchListener implements ItemListener
{
    private OptionsDialog dialog;


    ClearDetailSearchListener(final OptionsDialog dialog)
    {
        this.dialog = dialog;
    }


    public final void itemStateChanged(final ItemEvent ie)
    {
        // The value comes from isSelected() rather than from the event, so the stored value is the
        // box's current selection.
        SystemPreferences.getInstance().setClearDetailSearchEnabled(this.dialog.clearCheckBox.isSelected());
    }
}
