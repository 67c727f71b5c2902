/*
 * Abstract Swing panel base that requires each subclass to report a deck index.
 */
package solvato;

import javax.swing.JPanel;

public abstract class DeckPanel extends JPanel
{
	public abstract int getDeckIndex();
}
