/*
 * Holds one cue point's position, index and type. From the slider's size at construction time, it
 * precomputes a 2-pixel-wide rectangle for drawing and a 6-pixel-wide hit rectangle, both centred
 * on the same x. These rectangles do not follow later resizes.
 */
package solvato;

import java.awt.Rectangle;

final class CuePointMarker {

    public CuePointMarker(BarSearchSlider barsearchslider, int i, long l, int j) {
        markerWidth = 2;
        hitWidth = 6;
        index = -1;
        type = 0;
        type = j;
        index = i;
        position = l;
        // A position of 0 gets no rectangles, so callers must expect drawArea and hitArea to be
        // null.
        if (position == 0L) {
            drawArea = null;
            hitArea = null;
            return;
        }
        drawArea = new Rectangle();
        hitArea = new Rectangle();
        int w = barsearchslider.getWidth();
        int h = barsearchslider.getHeight();
        // position / scale is the fraction of the slider width. For example, scale 1000, position
        // 250 and width 400 give x = 100, so drawArea.x is 99 and hitArea.x is 97.
        double i2time = (double) position / barsearchslider.scale;
        drawArea.x = (int) (i2time * w) - markerWidth / 2;
        drawArea.y = 0;
        drawArea.width = markerWidth;
        drawArea.height = h;
        hitArea.x = (int) (i2time * w) - hitWidth / 2;
        hitArea.y = 0;
        hitArea.width = hitWidth;
        hitArea.height = h;
    }

    public final String toString() {
        return position + " - " + drawArea + "- " + hitArea;
    }

    public long position;
    public Rectangle drawArea;
    public Rectangle hitArea;
    private int markerWidth;
    private int hitWidth;
    public int index;
    public int type;
}
