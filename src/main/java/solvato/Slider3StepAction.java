/*
 * Moves slider 3 by steps of 5, up when data2 is above 64 and down when it is below 64. Player 1
 * uses the left deck's slider, and any other index uses the mixer panel's slider.
 */
package solvato;

final class Slider3StepAction
        extends IndexedAction2
{
    Slider3StepAction(AmericanAudioDp2Controller ownerController) {}
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int value = stroke.getData2();
        FaderControl slider;
        
        if (playerIndex == 1)
        {
            slider = MixerRoot.getInstance().getLeftDeck().getSlider3();
        }
        else
        {
            slider = MixerRoot.getInstance().getMixerPanel().getSlider3();
        }
        
        int maximum = slider.getMaximum();
        int minimum = slider.getMinimum();
        
        if (value > 64)
        {
            // Snaps to the maximum once within 5 of it. With a maximum of 100, 99 gives 100 and 20
            // gives 25.
            if ((slider.getValue()) >= (maximum - 5))
            {
                value = maximum;
            }
            else
            {
                value = (slider.getValue() + 5);
            }
        }
        else if (value < 64)
        {
            // Snaps to 0 once at 5 or less; for example 5 gives 0 and 20 gives 15.
            if ((slider.getValue()) <= 5)
            {
                value = 0;
            }
            else
            {
                value = (slider.getValue() - 5);
            }
        }
        slider.setValue(value);
    }
}
