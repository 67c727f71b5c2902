package solvato;

import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * The container of the collapsible sections of an option page.
 */
public class SectionContainer extends JXTaskPaneContainer {

	/**
	 * Creates an empty container.
	 */
	public SectionContainer() {
		super();
	}

	/**
	 * Adds a section at the end of this container.
	 *
	 * @param section the section to add
	 */
	public final void addSection(TaskPane section) {
		add(section);
	}

	/**
	 * Adds a section at the end of this container.
	 *
	 * @param section the section to add
	 */
	public final void addPane(TaskPane section) {
		add(section);
	}
}
