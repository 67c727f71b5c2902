package com.zeddware.jfreedb;

/**
 * Stand-in for jfreedb's FreedbException (jfreedb is served by no registry): a failed exchange with the
 * CDDB server.
 */
public class FreedbException extends Exception {

    public FreedbException(String message) {
        super(message);
    }

    public FreedbException(String message, Throwable cause) {
        super(message, cause);
    }
}
