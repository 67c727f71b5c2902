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
		if (ccValue==0) {return;}
		if (owner.threeButtonMode == 0) {	
			((EqFxConsolePanel)MidiManager.getInstance().getController()).selectFxMode();
			owner.setModeLit(owner.firstModeButton,true);
			owner.setModeLitTwo(owner.secondModeButton,true);
		} else {
			((EqFxConsolePanel)MidiManager.getInstance().getController()).selectEqMode();
			owner.clearModeLit(owner.firstModeButton,false);
			owner.clearModeLitTwo(owner.secondModeButton,false);
		}			
	}
}
