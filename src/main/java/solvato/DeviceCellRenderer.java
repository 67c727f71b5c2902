package solvato;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Shows the device pictures of the device combo boxes: the picture of each item, named by the
 * device it stands for.
 */
public final class DeviceCellRenderer extends DefaultListCellRenderer {

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof Icon) {
			label.setIcon((Icon) value);
			label.setText(null);
			label.setHorizontalAlignment(CENTER);
			if (value instanceof MidiDeviceEntry) {
				label.setToolTipText(((MidiDeviceEntry) value).getDisplayName());
			}
		}
		return label;
	}
}
