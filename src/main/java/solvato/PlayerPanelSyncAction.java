/*
 * On data2 above 64, presses player num's cue button 2 and then copies that button's new selection
 * onto the skip button; reading it after the press keeps the two in step.
 */
package solvato;

final class PlayerPanelSyncAction extends IndexedAction2 {

	/** Instance **/
	private Bcd2000Mixer mixer;


	/** Ctor **/
	PlayerPanelSyncAction(Bcd2000Mixer mixer) {
		this.mixer = mixer;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		if(value > 64) {
			SoundPlayer target = mixer.getSoundPlayerPanelByPlayerID(num);
			target.getCue2Button().press();
			target.getSkipButton().setSelected(target.getCue2Button().isSelected());
		}
	}

}
