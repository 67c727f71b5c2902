package com.solvato.widgets.advertising;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JLabel;

import solvato.BrowserLauncher;

/**
 * Click on the info panel's image: opens the link of the image map area under the mouse, in the browser or in a
 * popup window.
 */
final class InfoPanelSwingXWSNewClosure extends MouseAdapter {

    private InfoPanelSwingXWSNew panel;

    InfoPanelSwingXWSNewClosure(InfoPanelSwingXWSNew panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        ImageMapArea area = findArea(panel, e.getPoint());
        if (area == null) {
            return;
        }
        if ("popup".equalsIgnoreCase(area.target)) {
            panel.showInfoPopup(area.href);
        } else {
            try {
                BrowserLauncher.open(new URL(area.href));
            } catch (MalformedURLException ex) {
                panel.logger.log(Level.WARNING, "", ex);
            }
        }
    }

    /**
     * @return the area of the image map under a point of the image label, or null
     */
    static ImageMapArea findArea(InfoPanelSwingXWSNew panel, Point point) {
        if (panel.imageMapAreas == null) {
            return null;
        }
        // the image is centered in its label
        JLabel label = panel.imageLabel;
        Icon icon = label.getIcon();
        Point p = new Point(point);
        if (icon != null) {
            p.translate(-(label.getWidth() - icon.getIconWidth()) / 2, -(label.getHeight() - icon.getIconHeight()) / 2);
        }
        for (Object o : panel.imageMapAreas) {
            ImageMapArea area = (ImageMapArea) o;
            if (area.bounds != null && area.bounds.contains(p)) {
                return area;
            }
        }
        return null;
    }
}
