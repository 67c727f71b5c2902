/*
 * Dance-style list type; its private constructor allows creation only from within the class.
 */
package solvato;

import java.util.logging.Logger;

/**
 * List of dance styles.
 */
public class DanceStyles extends StyleList {
	static {
		Logger.getLogger(DanceStyles.class.getName());
	}

	private DanceStyles() {
		super();
	}

}
