/*
 * Turns mouse wheel motion over a skinned slider into one of four slider callbacks, chosen by
 * direction and the shift key.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class SliderWheelListener implements MouseWheelListener
{
    private SkinnedIntSlider slider;

    SliderWheelListener(SkinnedIntSlider skinnedintslider)
    {
        slider = skinnedintslider;
    }

    public final void mouseWheelMoved(MouseWheelEvent mousewheelevent)
    {
		final int notches = mousewheelevent.getWheelRotation();
		if(mousewheelevent.isShiftDown())
		{
	    	// Negative rotation means the wheel moved up, and zero rotation is treated like a
	    	// downward step.
	    	if(notches < 0)
	    	{
	    		slider.onValueChanged();
	    	}
	    	else
	    	{
	    		slider.onPlayerChanged();
	    	}
		}
		else
		{
	    	if(notches < 0)
	    	{
	    		slider.onPitchChanged();
	    	}
	    	else
	    	{
	    		slider.onSelectionChanged();
			}
		}
    }
}
