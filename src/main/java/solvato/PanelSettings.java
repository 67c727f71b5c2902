package solvato;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Bounds and background of a skinned panel read from the skin element on the path id.
 */
public final class PanelSettings {
    /** The XPath of the skin element. */
    public String id;
    public boolean visible = true;
    public Point location;
    public Dimension size;
    public String backgroundImage;

    public PanelSettings(String skinPath) {
        this.id = skinPath;
    }
}
