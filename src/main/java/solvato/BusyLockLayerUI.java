package solvato;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;

import javax.swing.Timer;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.jxlayer.plaf.ext.LockableUI;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.BusyPainter;
import org.jdesktop.swingx.painter.RectanglePainter;

/**
 * {@link LockableUI} which blocks gui for hourglass display.
 */
public final class BusyLockLayerUI extends LockableUI implements ActionListener {
    /**
     * Hourglass.
     */
    BusyPainter spinner;

    /**
     * Animation timer.
     */
    private Timer animationTimer;

    /**
     * Animation frame counter.
     */
    int frame;

    /**
     * Black background.
     */
    private RectanglePainter backgroundPainter;

    /**
     * Dark overlay while gui blocked.
     */
    private AlphaPainter overlayPainter;

    /**
     * Delegate.
     */
    private AbstractLayerUI layerDelegate = null;

    /**
     * Get black background.
     */
    public final RectanglePainter getBackgroundPainter() {
        return this.backgroundPainter;
    }

    /**
     * Consctructor with painters configuration.
     */
    public BusyLockLayerUI() {
        this.backgroundPainter = new RectanglePainter();
        this.backgroundPainter.setFillPaint(Color.black);

        this.overlayPainter = new AlphaPainter();
        overlayPainter.setPainters(backgroundPainter);
        overlayPainter.setAlpha(0.5F);

        this.spinner = new SpinnerPainter(this);
        this.spinner.setAntialiasing(true);
        this.spinner.setTrailLength(3);
        this.spinner.setPointShape(new Ellipse2D.Double(0, 0, 14, 14));
        this.spinner.setTrajectory(new Ellipse2D.Double(0, 0, 50, 50));
        animationTimer = new Timer(67, this);
    }

    /**
     * Animation tick.
     */
    public final void actionPerformed(ActionEvent event) {
        Thread spinner1;
        (spinner1 = new Thread(new SpinnerFrameTask(this))).start();
    }

    /**
     * Paints the dark overlay and the spinner while locked.
     */
    @Override
    protected final void paintLayer(Graphics2D g2, JXLayer l) {
        super.paintLayer(g2, l);
        if (isLocked()) {
            this.overlayPainter.paint(g2, l, l.getWidth(), l.getHeight());
            this.spinner.paint(g2, l, l.getWidth(), l.getHeight());
        }
    }

    /**
     * Blocked state.
     */
    @Override
    public final void setLocked(boolean isLocked) {
        super.setLocked(isLocked);
        if (isLocked) {
            animationTimer.start();
        } else {
            animationTimer.stop();
        }
    }

    /**
     * Lets the animation task reach the protected dirty flag; always marks the layer dirty.
     */
    static void markDirty(BusyLockLayerUI ui, boolean dirty) {
        ui.setDirty(true);
    }
}
