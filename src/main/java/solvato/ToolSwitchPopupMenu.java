/*
 * Builds one shared popup menu of archive commands from the "toolswitchpanel/popupmenu" definition
 * and sends each click to the AppFrames given on the first getInstance call. The constructor
 * disables and labels items whose feature flags are absent. actionPerformed hides the menu and
 * then dispatches on the clicked component's name.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

/**
 * Popup menu of the tool switch panel with the archive commands like import, export and search.
 */
public final class ToolSwitchPopupMenu extends BaseMenu implements ActionListener {
    
    /**
     * Set by the first getInstance call and null until then.
     */
    public static ToolSwitchPopupMenu instance = null;
    /**
     * Receives every dispatched archive command and is set once, in the constructor.
     */
    private AppFrames actions;
    
    /**
     * Returns an instance of the <code>ToolSwitchPopupMenu</code> class. This class is a
     * singleton and therefore the constructor isnt public.
     */
    public static ToolSwitchPopupMenu getInstance(AppFrames actions) {
        // Creates the menu only on the first call. Later calls return that menu and ignore their
        // argument, so commands keep going to the first AppFrames.
        if (instance == null) {
            instance = new ToolSwitchPopupMenu(actions);
        }
        return instance;
    }
    
    /**
     * Class constructor
     */
    private ToolSwitchPopupMenu(AppFrames actions) {
        Logger.getLogger(getClass().getName());
        
        this.actions = actions;
        actions.getGroupTree();
        // build menubar from xml
        ComponentFactory.getInstance().buildMenu("toolswitchpanel/popupmenu", this, this);
        
        // without the required edition these commands are disabled and marked with the edition name
        if (!FeatureFlags.hasFeature(3)) {
            disableItem("normalize_fa", false);
            JMenuItem item = ComponentFactory.getMenuSupport().findItem(this, "normalize_fa");
            // findItem may return null when the id is not in the built menu, and then the label is
            // left unchanged. A label such as X becomes "X (SoundDeck Professional)".
            if (item!=null) item.setText(item.getText() + " ("+ "SoundDeck Professional" +")");
        }
        
        if (!FeatureFlags.hasFeature(10)) {
            disableItem("calc_bpm", false);
            disableItem("analyze", false);
            disableItem("import_um_fa", false);
            disableItem("export_um_fa", false);
            
            // Only the import and export entries get the edition suffix. calc_bpm and analyze are
            // just disabled.
            JMenuItem item =
                    ComponentFactory.getMenuSupport().findItem(this, "import_um_fa");
            if (item!=null) item.setText(item.getText() + " (>= "+ "SoundDeck Basic" +")");
            item =
                    ComponentFactory.getMenuSupport().findItem(this, "export_um_fa");
            if (item!=null) item.setText(item.getText() + " (>= "+ "SoundDeck Basic" +")");
        }
        
        ToolSwitchPopupMenu popupMenu = this;
        addPopupMenuListener(new PopupUncheckListener(popupMenu));
    }
    
    /**
     * Runs the command of the clicked menu item.
     */
    public final void actionPerformed(ActionEvent event) {
        
        Component comp = (Component) event.getSource();
        String action = comp.getName();
        // Hides the popup before running the command, so any window the command opens does not
        // appear with the menu still showing.
        setVisible(false);
        
        // The names come from the menu definition built in the constructor. A name that matches no
        // branch does nothing.
        if (action.equals("import_um_fa")) {
        actions.showArchiveImportDialog();
        } else if (action.equals("import_itunes")) {
        actions.showITunesPlaylistChooser();
        } else if (action.equals("import_bpm_fa")) {
        actions.showBpmStudioImporter();
        } else if (action.equals("export_um_fa")) {
        actions.exportArchive();
        } else if (action.equals("export_itunes")) {
        // the iTunes export has no action here
        } else if (action.equals("clear")) {
            actions.resetAll();
        } else if (action.equals("search")) {
        actions.showOptionsWindow();
        } else if (action.equals("check_consistency")) {
        actions.checkConsistency();
        } else if ("reset_hits".equals(action)) {
        actions.resetHits();
        } else if ("analyze".equals(action)) {
        actions.analyzeAllTracks();
        } else if ("calc_bpm".equals(action)) {
        actions.calcBpmOfAllTracks();
        } else if ("read_id3tags".equals(action)) {
        actions.readAllId3Tags();
        } else if ("undock".equals(action)) {
        // Undocking goes to the main panel directly instead of through the AppFrames.
        MainFrame.getInstance().getMainPanel().setArchiveDocked(false);
        } else if ("sync_fa".equals(action)) {
        actions.syncFileArchive();
        }
    }
    
    private void disableItem(String id, boolean enabled) {
        // Turns off the item with the given id through the shared menu support.
        ComponentFactory.getMenuSupport().setItemEnabled(this, id, false);
    }
}
