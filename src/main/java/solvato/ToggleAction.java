/*
 * Action that forwards to a slider: when the flag is true, which is the default, it calls
 * onPitchChanged, and when it is false, onSelectionChanged.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ToggleAction extends AbstractAction
{
    public ToggleAction()
    {
    }

    public ToggleAction(MouseWheelSlider slider, boolean flag)
    {
        target = slider;
        activateFlag = flag;
    }

    public final void actionPerformed(ActionEvent e)
    {
        if (activateFlag)
        {
            target.onPitchChanged();
        } else
        {
            target.onSelectionChanged();
        }
    }

    private MouseWheelSlider target;
    private boolean activateFlag = true;
}
