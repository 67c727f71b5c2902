/*
 * Routes each wheel movement to one of four slider callbacks. The shift key picks the player/value
 * pair, and no shift picks the pitch/selection pair. The wheel direction and the slider's changed
 * flag together choose within the pair, so flipping changed swaps which direction calls which
 * callback. A zero rotation takes the same branch as a positive one.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

    final class MouseWheelRouter implements MouseWheelListener
    {

        public final void mouseWheelMoved(MouseWheelEvent mousewheelevent)
        {
            int i = mousewheelevent.getWheelRotation();
            // With shift: a negative rotation calls onPlayerChanged when changed is set and
            // onValueChanged when it is not, and a positive or zero rotation does the reverse.
            if(mousewheelevent.isShiftDown())
            {
                if(i < 0)
                {
                    if(slider.changed)
                    {
                        slider.onPlayerChanged();
                    } else
                    {
                        slider.onValueChanged();
                    }
                } else
                if(slider.changed)
                {
                    slider.onValueChanged();
                } else
                {
                    slider.onPlayerChanged();
                }
                return;
            }
            // Without shift: a negative rotation calls onPitchChanged when changed is clear and
            // onSelectionChanged when it is set, and a positive or zero rotation does the reverse.
            if(i < 0)
            {
                if(!slider.changed)
                {
                    slider.onPitchChanged();
                } else
                {
                    slider.onSelectionChanged();
                }
            } else
            if(slider.changed)
            {
                slider.onPitchChanged();
            } else
            {
                slider.onSelectionChanged();
            }
        }

        private MouseWheelSlider slider;

        MouseWheelRouter(MouseWheelSlider mousewheelslider)
        {
            slider = mousewheelslider;
        }
    }
