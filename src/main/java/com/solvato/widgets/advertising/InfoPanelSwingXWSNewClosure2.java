package com.solvato.widgets.advertising;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Mouse over the info panel's image: a hand cursor and the area's title over a link of the image map.
 */
final class InfoPanelSwingXWSNewClosure2 extends MouseMotionAdapter {

    private InfoPanelSwingXWSNew panel;

    InfoPanelSwingXWSNewClosure2(InfoPanelSwingXWSNew panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        ImageMapArea area = InfoPanelSwingXWSNewClosure.findArea(panel, e.getPoint());
        if (area != null) {
            panel.imageLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
            panel.imageLabel.setToolTipText(area.title);
        } else {
            panel.imageLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            panel.imageLabel.setToolTipText(null);
        }
    }
}
