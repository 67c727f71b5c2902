/*
 * On a note-on, flips the check box of the left deck for id 1 or of the mixer panel for id 2;
 * other ids and other commands do nothing.
 */
package solvato;

final class MixerCheckBoxToggleListener extends IndexedAction2
{
	MixerCheckBoxToggleListener(MixerConsole host)
	{
		;
	}
	
	public final void actionPerformed(MidiStroke command,int id)
	{
		MidiStroke eventState = command;
		if (eventState.message.getCommand() == MidiStroke.NOTE_ON)
		{
			if (id == 1)
			{
				ActionToggle chb = MixerRoot.getInstance().getLeftDeck().getCheckBox();
				chb.setSelected(!chb.isSelected());
			}
			else if (id == 2)
			{
				ActionToggle chb = MixerRoot.getInstance().getMixerPanel().getCheckBox();
				chb.setSelected(!chb.isSelected());
			}
		}
	}
}
