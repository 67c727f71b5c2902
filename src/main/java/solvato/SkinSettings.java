package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

/**
 * Bounds and background of a skinned panel, as SkinBinder reads them from the skin.
 */
public final class SkinSettings {
    public Dimension size;
    public Point position;
    public String backgroundImage;
    public Color backgroundColor;
}
