package solvato;

import java.awt.Color;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import org.jdesktop.swingx.JXTaskPane;

/**
 * A collapsible section of an option page. A pinned section can not be collapsed; a separated
 * section draws a line below its content.
 */
public class TaskPane extends JXTaskPane {

	/** The container this section is meant for; the caller adds the section to it. */
	protected SectionContainer sectionContainer;

	private boolean pinned;

	private Border contentBorder;

	/**
	 * Creates a section for the given container.
	 *
	 * @param parent the container the section is meant for
	 */
	public TaskPane(SectionContainer parent) {
		super();
		this.sectionContainer = parent;
	}

	/**
	 * Collapses or expands this section; a pinned section stays expanded.
	 */
	@Override
	public void setCollapsed(boolean collapsed) {
		if (pinned && collapsed) {
			return;
		}
		super.setCollapsed(collapsed);
	}

	/**
	 * Pins the section: it is expanded and can not be collapsed.
	 *
	 * @param pinned true to pin the section
	 */
	public final void setPinned(boolean pinned) {
		this.pinned = pinned;
		if (pinned) {
			super.setCollapsed(false);
		}
	}

	/**
	 * Draws a line below the content of this section or removes it.
	 *
	 * @param separated true to draw the line
	 */
	public final void setSeparated(boolean separated) {
		Container content = getContentPane();
		if (!(content instanceof JComponent)) {
			return;
		}
		JComponent component = (JComponent) content;
		if (contentBorder == null) {
			contentBorder = component.getBorder();
		}
		if (separated) {
			Border line = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY);
			component.setBorder(BorderFactory.createCompoundBorder(line, contentBorder));
		} else {
			component.setBorder(contentBorder);
		}
	}
}
