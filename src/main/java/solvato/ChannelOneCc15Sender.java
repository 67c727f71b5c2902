/*
 * Sends MidiStroke(1, 0xB0, 0x0F) through the owner's sendMidiOut on each button-mode change,
 * passing true only for mode 1.
 */
package solvato;

final class ChannelOneCc15Sender implements ButtonModeListener {

	private HerculesConsoleController owner;

	ChannelOneCc15Sender(HerculesConsoleController owner) {
		this.owner = owner;
	}

	public final void buttonModeChanged(int mode) {
		owner.sendMidiOut(new MidiStroke(1,0xB0,0x0F), mode==1?true:false);
	}
}
