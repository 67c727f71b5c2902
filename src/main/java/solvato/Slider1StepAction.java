/*
 * Moves slider 1 by steps of 5, up when data2 is above 64 and down when it is below 64. Player 1
 * uses the left deck's slider, and any other index uses the mixer panel's slider.
 */
package solvato;

final class Slider1StepAction
        extends IndexedAction2
{
    Slider1StepAction(AmericanAudioDp2Controller ownerController) {}
    
    @Override
	public final void actionPerformed(MidiStroke stroke, int playerIndex)
    {
        int value = stroke.getData2();
        FaderControl slider1;
        
        if (playerIndex == 1)
        {
            slider1 = MixerRoot.getInstance().getLeftDeck().getSlider1();
        }
        else
        {
            slider1 = MixerRoot.getInstance().getMixerPanel().getSlider1();
        }

        int maximum = slider1.getMaximum();
        int minimum = slider1.getMinimum();
       
        if (value > 64)
        {
            // Near the top the value snaps to the maximum. With a maximum of 100, a value of 97
            // gives 100 and a value of 50 gives 55.
            if ((slider1.getValue()) >= (maximum - 5))
            {
                value = maximum;
            }
            else
            {
                value = (slider1.getValue() + 5);
            }
        }
        else if (value < 64)
        {
            // Near the bottom the value snaps to 0, so 3 gives 0 and 50 gives 45.
            if ((slider1.getValue()) <= 5)
            {
                value = 0;
            }
            else
            {
                value = (slider1.getValue() - 5);
            }
        }
        
        slider1.setValue(value);
    }
}
