package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
* Listens for mouseWheelMoved events on the master slider.
* Increase slider value by the major tick spacing on mouse wheel up and
* decrease it by the same amount on mouse wheel down.
*/
final class SliderWheelListener2 implements MouseWheelListener
{
	private EqualizerPanel slider;

	SliderWheelListener2(EqualizerPanel slider)
	{
		this.slider = slider;
	}

	public final void mouseWheelMoved(final MouseWheelEvent e)
	{
	    int value = this.slider.masterSlider.getValue() +
	        -(e.getWheelRotation()*this.slider.masterSlider.getMajorTickSpacing());

		this.slider.masterSlider.setValue(value);
	}
}
