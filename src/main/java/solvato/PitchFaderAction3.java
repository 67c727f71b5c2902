/*
 * Passes the controller value to the pitch fader of the player's panel, then tells the hardware
 * whether that player's pitch bend button should be on.
 */
package solvato;

final class PitchFaderAction3 extends IndexedAction2 {

	private TotalControlDevice device;

	PitchFaderAction3(TotalControlDevice device) {
		this.device = device;
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		int value = stroke.getData2();
		SoundPlayer player = device
				.getSoundPlayerPanelByPlayerID(playerId);
		ValueModel pitchSlider = player.getFader();
		pitchSlider.setValue(value,true);
		// Every stroke sends a button update, so the output follows the fader: 63 sends true, and
		// 62 or 64 send false.
		if (value==63) {
			if (playerId==1) {
				device.sendMidiOut(TotalControlDevice.p1PitchBendButton,true);				
			} else if (playerId == 2) {
				device.sendMidiOut(TotalControlDevice.p2PitchBendButton,true);				
			}
		} else {
			// Player ids other than 1 or 2 still move the fader but send no button output.
			if (playerId==1) {
				device.sendMidiOut(TotalControlDevice.p1PitchBendButton,false);				
			} else if (playerId == 2) {
				device.sendMidiOut(TotalControlDevice.p2PitchBendButton,false);				
			}			
		}
	}

}
