/*
 * Contract for components that accept mouse and mouse-motion listeners and that take dispatchMouse
 * calls carrying x, y coordinates and a button number.
 */
package solvato;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

interface MouseTarget
{
	public void addMouseMotionListener(MouseMotionListener listener);
	public void addMouseListener(MouseListener listener);
	public void dispatchMouse(int x, int y, int button);
}
