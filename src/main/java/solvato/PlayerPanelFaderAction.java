/*
 * Sets player num's fader from data2 on every stroke, with no threshold, passing true as the
 * second argument to setValue.
 */
package solvato;

final class PlayerPanelFaderAction extends IndexedAction2 {

	/** Instance **/
	private Bcd2000Mixer mixer;


	/** Ctor **/
	PlayerPanelFaderAction(Bcd2000Mixer mixer) {
		this.mixer = mixer;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int value = stroke.getData2();
		SoundPlayer target = mixer.getSoundPlayerPanelByPlayerID(num);
		ValueModel targetFader = target.getFader();
		targetFader.setValue(value, true);
	}

}
