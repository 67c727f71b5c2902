/*
 * Static helpers that send info and warning text to one shared named logger. The public field can
 * be reassigned, and a null logger makes both calls do nothing.
 */
package solvato;

import java.util.logging.Logger;

public final class Log {
    public static Logger logger = Logger.getLogger("jdoe");

    public static void info(final String text) {
        if (logger != null) {
            logger.info(text);
        }
    }

    public static void warning(final String text) {
        if (logger != null) {
            logger.warning(text);
        }
    }
}
