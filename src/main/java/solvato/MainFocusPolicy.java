/*
 * Lazy singleton focus traversal policy that moves keyboard focus among the two deck playlist
 * tables, the group tree and the track table. Each registered component gets a FocusTracker, so
 * currentComponent follows real focus. The next and previous methods also set it, so
 * getDefaultComponent returns whichever component was last focused or chosen. The constructor
 * reads components from PlayerManager and AppFrames, so those must be able to supply them before
 * getInstance is first called.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.ArrayList;

import javax.swing.JComponent;

public final class MainFocusPolicy extends FocusTraversalPolicy {

    /**
     * Package-private so FocusTracker can write it. It starts as the left deck's table and is
     * never cleared when focus is lost.
     */
    Component currentComponent;
    private static MainFocusPolicy instance;

    /**
     * Reports whether getInstance has already built the policy, without building it.
     */
    public static boolean isCreated() {
        if (instance != null) {
            return true;
        }
        return false;
    }

    public static MainFocusPolicy getInstance() {
        if (instance == null) {
            instance = new MainFocusPolicy();
        }
        return instance;
    }
    private ArrayList components;

    private MainFocusPolicy() {
        components = new ArrayList(5);
        registerComponent(PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable());
        registerComponent(PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getTable());
        registerComponent(AppFrames.getInstance().getGroupTree());
        registerComponent(AppFrames.getInstance().getTrackTable());
        currentComponent = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable();
    }

    /**
     * The FocusTracker is what keeps currentComponent in step with real focus. Components not
     * registered here never update it through focus events.
     */
    private void registerComponent(Component c) {
        components.add(c);
        c.addFocusListener(new FocusTracker(this));
    }

    /**
     * The next component depends on the type of the current one. A FileArchiveTree moves to the
     * track table, and a MainPanel moves to the left deck's table. A PlayListTable whose
     * getSelectedCount is 1 moves to the right deck's table. A count of 2 moves to the group tree
     * if it is showing, otherwise to the left deck's table. Any other component or count leaves
     * currentComponent unchanged and returns it.
     */
    @Override
    public final Component getComponentAfter(Container aContainer, Component aComponent) {
        if (aComponent instanceof FileArchiveTree) {
            currentComponent = AppFrames.getInstance().getTrackTable();
        } else if (aComponent instanceof MainPanel) {
            currentComponent = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable();
        } else if (aComponent instanceof PlayListTable) {
            PlayListTable pt = (PlayListTable) aComponent;
            if (pt.getSelectedCount() == 1) {
                currentComponent = PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getTable();
            } else if (pt.getSelectedCount() == 2) {
                if (AppFrames.getInstance().getGroupTree().isShowing()) {
                    currentComponent = AppFrames.getInstance().getGroupTree();
                } else {
                    currentComponent = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable();
                }
            }
        }
        return currentComponent;
    }

    /**
     * Mirrors getComponentAfter. A FileArchiveTree goes to the right deck's table, and a MainPanel
     * goes to the group tree. A playlist count of 1 goes to the track table and a count of 2 goes
     * to the left deck's table. Every other case returns currentComponent unchanged.
     */
    @Override
    public final Component getComponentBefore(Container aContainer, Component aComponent) {
        if (aComponent instanceof FileArchiveTree) {
            currentComponent = PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getTable();
        } else if (aComponent instanceof MainPanel) {
            currentComponent = AppFrames.getInstance().getGroupTree();
        } else if (aComponent instanceof PlayListTable) {
            PlayListTable pt = (PlayListTable) aComponent;
            if (pt.getSelectedCount() == 1) {
                currentComponent = AppFrames.getInstance().getTrackTable();
            } else if (pt.getSelectedCount() == 2) {
                currentComponent = PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable();
            }
        }
        return currentComponent;
    }

    public final Component getDefaultComponent(Container focusCycleRoot) {
        return currentComponent;
    }

    public final Component getLastComponent(Container focusCycleRoot) {
        return AppFrames.getInstance().getTrackTable();
    }

    public final Component getFirstComponent(Container focusCycleRoot) {
        return PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getTable();
    }

    /**
     * Because currentComponent is not cleared on focus loss, the last tracked component still
     * counts as current after focus has moved to an unregistered component.
     */
    public final boolean isCurrentFocus(JComponent pt) {
        if (pt == null) {
            return false;
        }
        if (!pt.hasFocus() && !pt.equals(currentComponent)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * currentComponent is set right away rather than left to the focus event, since requestFocus
     * may deliver focus later or not at all.
     */
    public final void focusComponent(JComponent comp) {
        comp.requestFocus();
        currentComponent = comp;
    }
}
