package solvato;

/**
 * Listener for the mode of a button (0 = off, 1 = lit; some widgets also send 2 and 3).
 */
public interface ButtonModeListener {

	public void buttonModeChanged(int mode);

}
