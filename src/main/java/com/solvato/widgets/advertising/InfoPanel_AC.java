package com.solvato.widgets.advertising;

import javax.swing.JLayeredPane;

/**
 * Base of the info panel: a layered pane whose layers (content, loading indicator) are placed by hand.
 */
public abstract class InfoPanel_AC extends JLayeredPane {

    /**
     * loads the first content when no track is loaded yet
     */
    public abstract void init();

    /**
     * loads the content again if an update is pending
     */
    public abstract void updateIt();
}
