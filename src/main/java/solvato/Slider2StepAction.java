/*
 * Moves slider 2 by steps of 5, up when data2 is above 64 and down when it is below 64. Player 1
 * uses the left deck's slider, and any other index uses the mixer panel's slider.
 */
package solvato;

final class Slider2StepAction
        extends IndexedAction2
{
    Slider2StepAction(AmericanAudioDp2Controller ownerController) {}
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int value = stroke.getData2();
        FaderControl slider2;
        
        if (playerIndex == 1)
        {
            slider2 = MixerRoot.getInstance().getLeftDeck().getSlider2();
        }
        else
        {
            slider2 = MixerRoot.getInstance().getMixerPanel().getSlider2();
        }
        
        int maximum = slider2.getMaximum();
        int minimum = slider2.getMinimum();
	           
        if (value > 64)
        {
            // With a maximum of 100, a current value of 96 is at or past 95 and jumps to 100,
            // while 60 steps to 65.
            if ((slider2.getValue()) >= (maximum - 5))
            {
                value = maximum;
            }
            else
            {
                value = (slider2.getValue() + 5);
            }
        }
        else if (value < 64)
        {
            // At 5 or less the slider drops to 0; for example 4 gives 0 and 60 gives 55.
            if ((slider2.getValue()) <= 5)
            {
                value = 0;
            }
            else
            {
                value = (slider2.getValue() - 5);
            }
        }
        
        slider2.setValue(value);
    }
}
