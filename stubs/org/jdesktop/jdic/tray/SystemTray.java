package org.jdesktop.jdic.tray;

import java.awt.AWTException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for JDIC's SystemTray (not served by any registry): only the members the program calls.
 * It hands on to java.awt.SystemTray; where the desktop has no tray, adding an icon does nothing.
 */
public class SystemTray {

    private static SystemTray defaultTray;

    private static Logger logger = Logger.getLogger(SystemTray.class.getName());

    private SystemTray() {
    }

    public static synchronized SystemTray getDefaultSystemTray() {
        if (defaultTray == null) {
            defaultTray = new SystemTray();
        }
        return defaultTray;
    }

    public void addTrayIcon(TrayIcon icon) {
        java.awt.TrayIcon awtIcon = icon.getAwtTrayIcon();
        if (awtIcon == null) {
            logger.info("The desktop has no system tray");
            return;
        }
        try {
            java.awt.SystemTray.getSystemTray().add(awtIcon);
        } catch (AWTException e) {
            logger.log(Level.WARNING, "", e);
        } catch (IllegalArgumentException alreadyAdded) {
            // the icon is in the tray already
        }
    }

    public void removeTrayIcon(TrayIcon icon) {
        java.awt.TrayIcon awtIcon = icon.getAwtTrayIcon();
        if (awtIcon != null) {
            java.awt.SystemTray.getSystemTray().remove(awtIcon);
        }
    }
}
