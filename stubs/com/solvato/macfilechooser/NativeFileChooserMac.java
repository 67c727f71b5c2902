package com.solvato.macfilechooser;

/**
 * Stand-in for the vendor's macOS helper library (hides the dock); only the members the program
 * calls. The native work is not done: off macOS there is no dock, and the stand-in only keeps the
 * state it was asked for.
 */
public final class NativeFileChooserMac {

    private static boolean dockHidden = false;

    private NativeFileChooserMac() {
    }

    public static void HideDock(boolean hide) {
        dockHidden = hide;
    }

    public static boolean isDockHidden() {
        return dockHidden;
    }
}
