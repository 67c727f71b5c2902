/*
 * Same as the channel-one sender but builds MidiStroke(0, 0xB0, 0x0F); the flag is true for mode 1
 * and false for anything else.
 */
package solvato;

final class ChannelZeroCc15Sender implements ButtonModeListener {

	private HerculesConsoleController owner;

	ChannelZeroCc15Sender(HerculesConsoleController owner) {
		this.owner = owner;
	}

	public final void buttonModeChanged(int mode) {
		owner.sendMidiOut(new MidiStroke(0,0xB0,0x0F), mode==1?true:false);
	}
}
