package com.solvato.widgets.advertising;

import java.awt.Rectangle;

/**
 * One clickable area of the info panel's image map.
 */
final class ImageMapArea {

    Rectangle bounds;
    String href;
    String target;
    String title;

    ImageMapArea(InfoPanelSwingXWSNew panel) {
    }
}
