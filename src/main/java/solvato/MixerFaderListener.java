/*
 * Sets the left deck's pitch control for id 1, otherwise the mixer panel's, from the controller
 * value.
 */
package solvato;

final class MixerFaderListener extends IndexedAction2
{
	MixerFaderListener(MixerConsole host)
	{
		;
	}
	
	public final void actionPerformed(MidiStroke command,int id)
	{
		// Example: 64 gives 5000, and the top value 127 gives about 9922.
		int data = command.getData2();
		
		GainPanel pc = null;
		
		if (id == 1)
		{
			pc = MixerRoot.getInstance().getLeftDeck().getPitchControl();
		}
		else
		{
			pc = MixerRoot.getInstance().getMixerPanel().getPitchControl();
		}
		// scales the 7 bit MIDI value to the range 0..10000
		pc.setValue(data * 10000.0 / 128.0);
	}
}
