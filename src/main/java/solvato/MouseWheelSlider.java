/*
 * Base for sliders that react to the mouse wheel and to value, player, pitch and selection
 * changes, which subclasses implement; changed records that a change was marked.
 */
package solvato;

import java.awt.event.MouseWheelListener;

import javax.swing.JSlider;

public abstract class MouseWheelSlider extends JSlider {

	/** Our listener **/
	private MouseWheelListener wheelListener;

    /** Changes? **/
	protected boolean changed = false;


	/** Ctor **/
	protected MouseWheelSlider() {
		super(); // init super
		// Only this constructor installs a MouseWheelRouter; the orientation and range
		// constructors leave the slider without this wheel listener.
		wheelListener = new MouseWheelRouter(this);
		addMouseWheelListener(wheelListener);
	}

	public abstract void onValueChanged();

	public abstract void onPlayerChanged();

	public abstract void onPitchChanged();

	public abstract void onSelectionChanged();


	/** Ctor **/
	protected MouseWheelSlider(int orientation) {
		super(orientation);
	}


	/** Ctor **/
	protected MouseWheelSlider(int min, int max, int initVal) {
		super(min, max, initVal);
	}


	/** Called to indicate that a change was made **/
	public final void markChanged(boolean changed) {
		this.changed = true;
	}

}
