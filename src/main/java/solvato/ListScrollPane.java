package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * The themed scroll pane around the lists, tables and option pages.
 */
public class ListScrollPane extends JScrollPane {

	/**
	 * Creates a scroll pane showing the given view.
	 *
	 * @param view the component to scroll
	 */
	public ListScrollPane(Component view) {
		super(view);
		setBorder(BorderFactory.createEmptyBorder());
		getVerticalScrollBar().setUnitIncrement(16);
	}
}
