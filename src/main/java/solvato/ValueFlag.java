/*
 * Simple holder that pairs an int value with an enabled flag, plus a static helper for centring
 * one rectangle inside another.
 */
package solvato;

import java.awt.Point;

public class ValueFlag
{
    public int value;
    public boolean enabled;
    
    /**
     * Uses integer halves. A 200x100 container with 50x20 content gives (100,50) shifted by
     * (-25,-10), so the result is (75,40).
     */
    public static Point centeredPosition(int containerWidth, int containerHeight, int contentWidth, int contentHeight)
    {
        Point originPoint = new Point(containerWidth / 2, containerHeight / 2);
        originPoint.translate(-contentWidth / 2, -contentHeight / 2);
        return originPoint;
    }
    
    public ValueFlag() {}
    
    public ValueFlag(int initialValue, boolean flag)
    {
        this.value = initialValue;
        this.enabled = flag;
    }
}
