/*
 * Reads the owner's threeButtonMode on each nonzero MIDI value: 0 selects the FX button and sets
 * both mode LEDs on, any other value selects EQ and sets both off.
 */
package solvato;

/**
 * Switches the console between FX and EQ mode and updates the mode button lights.
 */
final class ConsoleModeToggleAction extends IndexedAction2 {

	private HerculesConsoleController owner;

	ConsoleModeToggleAction(HerculesConsoleController owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(MidiStroke command, int playerID) {
		int ccValue = command.getData2();
		// A data value of 0 does nothing, so only nonzero values switch the mode.
		if (ccValue==0) {return;}
		if (owner.threeButtonMode == 0) {	
			((EqFxConsolePanel)MidiManager.getInstance().getController()).selectFxMode();
			HerculesConsoleController.setLed(owner, owner.firstModeButton,true);
			HerculesConsoleController.switchLedOn(owner, owner.secondModeButton,true);
		} else {
			((EqFxConsolePanel)MidiManager.getInstance().getController()).selectEqMode();
			HerculesConsoleController.setLedOff(owner, owner.firstModeButton,false);
			HerculesConsoleController.switchLedOff(owner, owner.secondModeButton,false);
		}			
	}
}
