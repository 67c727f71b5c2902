/*
 * A mutable holder of the font, color and x/y position for text on an LcdScreen.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

public final class LabelStyle {
    public Font font;

    public Color color;

    public int xPos = 0;

    public int yPos = 0;

    public LabelStyle(LcdScreen screen) {}
}
