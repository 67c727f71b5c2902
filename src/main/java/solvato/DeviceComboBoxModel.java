/*
 * Combo box model over a fixed list of MIDI device items that keeps its own selection and, while
 * being built, renames devices whose names repeat so each entry can be told apart in the list.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public final class DeviceComboBoxModel implements ComboBoxModel {
	private ArrayList items;

	/**
	 * Stays null when the given list is empty; otherwise it starts as the first item.
	 */
	private Object selectedItem = null;
	/**
	 * Base names seen so far, used only to count earlier duplicates.
	 */
	private ArrayList names;

	public DeviceComboBoxModel(ArrayList midiDeviceItems) {
		items = midiDeviceItems;
		if (midiDeviceItems.size() > 0) {
			selectedItem = midiDeviceItems.get(0);
		}
		names = new ArrayList(midiDeviceItems.size());

		// give devices with equal names a running number
		for (Iterator iterator = midiDeviceItems.iterator(); iterator
				.hasNext();) {
			MidiDeviceItem midiDeviceItem;
			String baseName, displayName = (baseName = (midiDeviceItem = (MidiDeviceItem) iterator
					.next()).getName());

			// Example: three devices named A become A, A 2 and A 3, because the count of earlier A
			// entries is 1, then 2.
			if (names.contains(baseName)) {
				int count = Collections.frequency(names, baseName);
				displayName = baseName + " " + (count + 1);
			}

			names.add(baseName);
			midiDeviceItem.name = displayName;
		}
	}

	public final Object getSelectedItem() {
		return selectedItem;
	}

	public final void setSelectedItem(Object anObject) {
		selectedItem = anObject;
	}

	public final int getSize() {
		return items.size();
	}

	public final Object getElementAt(int index) {
		return items.get(index);
	}

	@Override
	public final void addListDataListener(ListDataListener l) {
	}

	@Override
	public final void removeListDataListener(ListDataListener l) {
	}
	
}
