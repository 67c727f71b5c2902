/*
 * A component for editing a fading curve, drawn as a straight line from a start point to an end
 * point in a space 100 units wide and 50 high, with y growing downward. The line's coordinates and
 * scale factors are static, so the primary and secondary editors always show and edit the same
 * line. The press and drag listeners change those statics, then call applyToState and
 * repaintInstances. valueAtX turns the line into a 0 to 100 value for a given x.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

public final class FadingLineEditor extends SkinnedComponent {
    private static BasicStroke lineStroke;
    private static int maxX, maxY;
    private static FadingLineEditor instance, secondaryInstance;
    /**
     * Line points in line units: x from 0 to 100, y from 0 at the top to 50 at the bottom.
     */
    public static int endX, endY, startX, startY;
    /**
     * Pixels per line unit, set by resizeCanvas; both editors share them, so resizing either one
     * rescales both.
     */
    protected static double scaleX, scaleY;
    protected static boolean dragTop, missedClick;
    protected FadingGraph owner;
    
    public static FadingLineEditor getInstance(FadingGraph owner) {
        if (FadingLineEditor.instance == null) {
            FadingLineEditor.instance = new FadingLineEditor(owner);
        }
        return FadingLineEditor.instance;
    }
    
    public static FadingLineEditor getSecondaryInstance(FadingGraph owner) {
        if (FadingLineEditor.secondaryInstance == null) {
            FadingLineEditor.secondaryInstance = new FadingLineEditor(owner);
        }
        return FadingLineEditor.secondaryInstance;
    }
    
    /**
     * Every construction resets the shared line to start (0,50) and end (100,0) and both scales to
     * 1.0, so creating the second editor also resets what the first one shows.
     */
    private FadingLineEditor(FadingGraph owner) {
        super();
        this.owner = owner;
        FadingLineEditor.endX = 100;
        FadingLineEditor.endY = 0;
        FadingLineEditor.startX = 0;
        FadingLineEditor.startY = 50;
        FadingLineEditor.scaleX = 1.0;
        FadingLineEditor.scaleY = 1.0;
        FadingLineEditor.lineStroke = new BasicStroke(1.6f);
        this.addMouseListener(new FadingLinePressListener(this));
        this.addMouseMotionListener(new FadingLineDragListener(this));
    }
    
    /**
     * Copies the current line into the saved fields of FadingLineState only.
     */
    public static void applyToState() {
        FadingLineState state = FadingLineState.getInstance();
        int localx2 = FadingLineEditor.endX;
        int localy2 = FadingLineEditor.endY;
        int localx1 = FadingLineEditor.startX;
        int localy1 = FadingLineEditor.startY;
        state.savedEndX = localx2;
        state.savedEndY = localy2;
        state.savedStartX = localx1;
        state.savedStartY = localy1;
    }
    
    public static void repaintInstances() {
        if (FadingLineEditor.instance != null) {
            FadingLineEditor.instance.repaint();
        }
        if (FadingLineEditor.secondaryInstance != null) {
            FadingLineEditor.secondaryInstance.repaint();
        }
    }
    
    // True when the point lies within 3 units of the fading line
    protected static boolean isOnLine(int x, int y) {
        // Example: start (0,50) and end (100,0) give a grade of -0.5 and an offset of 50, so at x
        // 40 the line sits at y 30 and any y from 27 to 33 hits. When startX equals endX the line
        // is vertical and only x is tested.
        x = (int) (x / FadingLineEditor.scaleX);
        y = (int) (y / FadingLineEditor.scaleY);
        if (FadingLineEditor.endX != FadingLineEditor.startX) {
            double grade = (FadingLineEditor.endY - FadingLineEditor.startY) / (double) (FadingLineEditor.endX - FadingLineEditor.startX);
            double offset = (FadingLineEditor.endX * FadingLineEditor.startY - FadingLineEditor.startX * FadingLineEditor.endY) / (double) (FadingLineEditor.endX - FadingLineEditor.startX);
            double ypos = grade * x + offset;
            if (ypos < y - 3 || ypos > y + 3) {
                return false;
            } else {
                return true;
            }
        } else {
            if (x < FadingLineEditor.endX - 3 || x > FadingLineEditor.endX + 3) {
                return false;
            } else {
                return true;
            }
        }
    }
    
    public static double valueAtX(double argX) {
        int localx2 = FadingLineEditor.endX;
        int localx1 = FadingLineEditor.startX;
        if (!(argX >= 0 && argX <= 100)) {
            return 0;
        }
        if (argX < localx1) {
            return 0;
        }
        if (argX > localx2) {
            return 100;
        }
        double grade = (FadingLineEditor.endY - FadingLineEditor.startY) / (double) (localx2 - localx1);
        double offset = (localx2 * FadingLineEditor.startY - localx1 * FadingLineEditor.endY) / (double) (localx2 - localx1);
        // The line's y is doubled and subtracted from 100; with the default line, x 40 gives y 30
        // and so 100 - 60 = 40, x 0 gives 0 and x 100 gives 100.
        return 100 - ((int) (Math.round(grade * argX + offset) << 1));
    }
    
    public final void resizeCanvas(int width, int height) {
        final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        FadingLineEditor.maxX = width - 1;
        FadingLineEditor.maxY = height - 1;
        // maxX and maxY are the last pixel indexes, so x 100 lands on width - 1 and y 50 on height
        // - 1; a width of 201 gives scaleX 2.0.
        FadingLineEditor.scaleX = FadingLineEditor.maxX / 100.0;
        FadingLineEditor.scaleY = FadingLineEditor.maxY / 50.0;
        this.setSize(width, height);
    }
    
    @Override
    public final void paintComponent(Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        final Theme settings = Theme.getInstance();
        g2.setRenderingHints(settings.renderingHints);
        g2.setStroke(FadingLineEditor.lineStroke);
        g2.setColor(Theme.lineColor);
        // When the end lies left of x 100, a flat segment along the top edge runs from x 100 back
        // to endX before the line itself is drawn.
        if (FadingLineEditor.endX < 100) {
            g2.drawLine((int) (100 * FadingLineEditor.scaleX), 0, (int) (FadingLineEditor.endX * FadingLineEditor.scaleX), 0);
        }
        g2.drawLine((int) (FadingLineEditor.endX * FadingLineEditor.scaleX), (int) (FadingLineEditor.endY * FadingLineEditor.scaleY), (int) (FadingLineEditor.startX * FadingLineEditor.scaleX), (int) (FadingLineEditor.startY * FadingLineEditor.scaleY));
    }
    
    public final void dispatchMouseEvent(MouseEvent argE) {
        processMouseEvent(argE);
    }
    
    public final void dispatchMouseMotionEvent(MouseEvent argE) {
        processMouseMotionEvent(argE);
    }
    
    /**
     * Arguments come in end-then-start order. startY is raised to at least 50, the bottom edge.
     * The crossfade is then applied and only this editor repaints.
     */
    public final void setLine(int argX1, int argY1, int argX2, int argY2) {
        FadingLineEditor.endX = argX1;
        FadingLineEditor.endY = argY1;
        FadingLineEditor.startX = argX2;
        if (argY2 < 50) {
            argY2 = 50;
        }
        FadingLineEditor.startY = argY2;
        CrossfadeGain.applyCrossfade();
        this.repaint();
    }
}
