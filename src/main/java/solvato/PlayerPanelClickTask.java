/*
 * On the Swing thread, calls doClick(0) on the scroll bar of sound player panel index, reaching
 * the controller through the action's owner field.
 */
package solvato;

final class PlayerPanelClickTask implements Runnable {

	/** Instance **/
	private SoundPlayerSelectAction owner;

	/** ID **/
	private int index;


	/** Ctor **/
	PlayerPanelClickTask(SoundPlayerSelectAction owner, int index) {
		this.owner = owner;
		this.index = index;
	}


	@Override
	public final void run() {
		owner.owner.getSoundPlayerPanel(index).getScrollBar().doClick(0);
	}

}
