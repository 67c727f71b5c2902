package solvato;

import javax.swing.DefaultComboBoxModel;

/**
 * The combo box model of a list of names (the sound cards).
 */
public final class LabelledComboModel extends DefaultComboBoxModel {

	/**
	 * Creates a model holding the names.
	 *
	 * @param labels the names
	 */
	public LabelledComboModel(String[] labels) {
		super(labels);
	}
}
