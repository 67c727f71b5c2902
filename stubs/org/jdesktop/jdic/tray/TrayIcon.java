package org.jdesktop.jdic.tray;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/**
 * Stand-in for JDIC's TrayIcon (not served by any registry): only the members the program calls.
 * It hands on to java.awt.TrayIcon: a click with the first button fires the action listeners, the
 * popup trigger shows the Swing popup menu. Where the desktop has no tray, it only keeps its state.
 */
public class TrayIcon {

    private java.awt.TrayIcon awtIcon;

    private JPopupMenu popup;

    private String caption;

    private String toolTip;

    private List<ActionListener> listeners = new ArrayList<ActionListener>();

    public TrayIcon(Icon icon, String caption, JPopupMenu popup) {
        this.caption = caption;
        this.popup = popup;
        if (!GraphicsEnvironment.isHeadless() && java.awt.SystemTray.isSupported() && icon instanceof ImageIcon) {
            awtIcon = new java.awt.TrayIcon(((ImageIcon) icon).getImage(), caption);
            awtIcon.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    showPopup(e);
                }

                public void mouseReleased(MouseEvent e) {
                    showPopup(e);
                }

                public void mouseClicked(MouseEvent e) {
                    if (e.getButton() == MouseEvent.BUTTON1) {
                        fireAction();
                    }
                }
            });
        }
    }

    java.awt.TrayIcon getAwtTrayIcon() {
        return awtIcon;
    }

    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger() && popup != null) {
            popup.setLocation(e.getXOnScreen(), e.getYOnScreen());
            popup.setInvoker(popup);
            popup.setVisible(true);
        }
    }

    private void fireAction() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, caption);
        for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
            listener.actionPerformed(event);
        }
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
        if (awtIcon != null) {
            awtIcon.setToolTip(toolTip);
        }
    }

    /** The caption is shown as the icon's tool tip. */
    public void setCaption(String caption) {
        this.caption = caption;
        if (awtIcon != null) {
            awtIcon.setToolTip(caption);
        }
    }

    public void setIconAutoSize(boolean autoSize) {
        if (awtIcon != null) {
            awtIcon.setImageAutoSize(autoSize);
        }
    }
}
