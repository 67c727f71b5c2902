/*
 * Plays the next item on the crossfade panel when data2 exceeds the owner's buttonThreshold; a
 * value equal to the threshold does nothing.
 */
package solvato;

final class LibraryScrollAction extends IndexedAction2 {

	/** Instance **/
	private Radius1000Controller owner;


	/** Ctor **/
	LibraryScrollAction(Radius1000Controller owner) {
		this.owner = owner;
	}


	@Override
	public final void actionPerformed(MidiStroke stroke, int num) {
		int d2 = stroke.getData2();
		if (d2 > this.owner.buttonThreshold) {
			MixerRoot.getInstance().getCrossfadePanel().playNext();
		}
	}

}
