/*
 * Presses cue button 1 of player num when data2 is above 64; lower values, such as 0, do nothing.
 */
package solvato;

final class PlayerPanelCueAction extends IndexedAction2 {

	/** Instance **/
	private Bcd2000Mixer mixer;


	/** Ctor **/
	PlayerPanelCueAction(Bcd2000Mixer mixer) {
		this.mixer = mixer;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		if(value > 64) {
			SoundPlayer target = mixer.getSoundPlayerPanelByPlayerID(num);
			target.getCue1Button().press();
		}
	}

}
