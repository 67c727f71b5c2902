/*
 * Lazy singleton that tunes Swing's shared tooltip manager and keeps its enabled state in step
 * with the tooltip preference. It forwards presses, releases, drags and wheel moves from installed
 * components as mouse moves, so tooltips update during those gestures. installOn is the entry
 * point for each component.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;
import javax.swing.event.MouseInputAdapter;

public final class TooltipController extends MouseInputAdapter implements MouseWheelListener, PreferenceChangeListener {

    private static TooltipController instance;
    private ToolTipManager toolTipManager = null;

    public static TooltipController getInstance() {
        if (instance == null) {
            instance = new TooltipController();
        }
        return instance;
    }

    /**
     * Only the tooltip key re-reads the preference; changes to any other preference are ignored.
     */
    public final void preferenceChange(final PreferenceChangeEvent event) {
        final String key = event.getKey();
        if (key.equals("g.showTooltips")) {
            toolTipManager.setEnabled(SystemPreferences.getInstance().isToolTipEnabled());
        }
    }

    /**
     * Delays are in milliseconds: initial 10, dismiss 5000 and reshow 0. The controller registers
     * for preference changes so that later toggles take effect without a restart.
     */
    private TooltipController() {
        toolTipManager = ToolTipManager.sharedInstance();
        toolTipManager.setReshowDelay(0);
        toolTipManager.setDismissDelay(5000);
        toolTipManager.setInitialDelay(10);
        if (!SystemPreferences.getInstance().isToolTipEnabled()) {
            toolTipManager.setEnabled(false);
        }
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        toolTipManager.mouseMoved(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
        toolTipManager.mouseMoved(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        super.mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        toolTipManager.mouseMoved(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        toolTipManager.mouseMoved(e);
    }

    /**
     * Calling this twice on the same component adds each listener a second time, because Swing
     * keeps duplicate listeners.
     */
    public void installOn(final JComponent component) {
        toolTipManager.registerComponent(component);
        component.addMouseWheelListener(this);
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
    }
}
