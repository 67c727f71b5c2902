/*
 * Orders any objects by their text, case-insensitively.
 */
package solvato;

import java.util.Comparator;

/**
 * Compares texts alphabetically, ignoring case.
 */
public final class StringComparator implements Comparator {

	public final int compare(Object o1, Object o2) {
		// String.valueOf turns null into "null", so a null sorts as that text.
		return compare(String.valueOf(o1), String.valueOf(o2));
	}

	public final int compare(String s1, String s2) {
		return s1.compareToIgnoreCase(s2);
	}
}
