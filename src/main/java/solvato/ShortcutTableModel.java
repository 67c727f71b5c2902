/*
 * Lists shortcuts as name and keystroke rows in two groups. The first group is built from the main
 * panel's action keys, each looked up in a working copy reference of the main window's input map.
 * The second comes from the track table's bound indexed actions. Edits go through setValueAt,
 * which removes or replaces a stroke in the right input map and then rebuilds every row.
 * saveMappings pushes the working map to the main window, and reloadMappings pulls it back before
 * rebuilding.
 */
package solvato;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ComponentInputMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;

/**
 * Table model listing the keyboard shortcuts of the main window and the track table.
 */
public final class ShortcutTableModel extends AbstractTableModel {

    /**
     * The map taken from the main window on reload. Main-panel edits change this map, and
     * saveMappings applies it.
     */
    private ComponentInputMap inputMap;
    private String controllerHeader;
    private String keystrokeHeader;
    /**
     * Rows are rebuilt from scratch after each change, so row indexes are not stable across edits.
     */
    private ArrayList rows;

    public ShortcutTableModel() {
        super();

        // Rows are loaded before the header texts are fetched, so the column names are still null
        // while that first change event fires.
        this.reloadMappings();

        ComponentFactory resources = ComponentFactory.getInstance();

        this.controllerHeader = resources.getString(
                "setup/keymap/table/c_controller");
        this.keystrokeHeader = resources.getString(
                "setup/keymap/table/c_keystroke");
    }

    /**
     * Gets the fixed column count
     */
    public final int getColumnCount() {
        return 2;
    }

    public final int getRowCount() {

        // Returns 0 until the rows list exists.
        if (this.rows != null) {
            return rows.size();
        } else {
            return 0;
        }
    }

    @Override
    public final String getColumnName(int column) {

        switch (column) {
        case 0:
            return this.controllerHeader;
        case 1:
            return this.keystrokeHeader;
        default:
            return "";
        }
    }

    @Override
    public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        ShortcutRow row = (ShortcutRow) this.rows.get(rowIndex);

        String name = (String) this.getValueAt(rowIndex, 0);
        KeyEvent keyEvent = (KeyEvent) aValue;

        KeyStroke existingStroke = (KeyStroke) getValueAt(rowIndex, 1);

        InputMap map = null;

        // Main-panel rows have no action and edit the working map. A track row whose index is 1
        // edits the track table's focused input map instead.
        if (row.action != null) {
            if (row.action instanceof IndexedAction) {
                IndexedAction indexedAction = (IndexedAction)row.action;        
                if (indexedAction.index == 1) {
                    AppFrames fileArchive = AppFrames.getInstance();
                    map = fileArchive.getTrackTable().getWhenFocusedInputMap();
                }
            } else {
                map = this.inputMap;
            }
        } else {
            map = this.inputMap;
        }

        // Clearing a row with no stroke changes nothing and fires no event.
        if (keyEvent == null) {
            if (existingStroke != null) {
                map.remove(existingStroke);
                rebuildRows();
                super.fireTableDataChanged();
            }

            return;
        }

        // The new stroke keeps the old stroke's key-release mode, so a release-triggered binding
        // stays release-triggered after being relearned.
        boolean onKeyReleaseMode = false;

        if (existingStroke != null) {
            onKeyReleaseMode = existingStroke.isOnKeyRelease();
        }

        // For example, pressing Ctrl+S gives key code VK_S and the Ctrl modifier, which become the
        // stroke ctrl S.
        KeyStroke newStroke = KeyStroke.getKeyStroke(keyEvent.getKeyCode(),
                keyEvent.getModifiers(), onKeyReleaseMode);

        // The old stroke is removed first, so the action does not keep both its old and its new
        // key.
        if (existingStroke != null) {
            map.remove(existingStroke);
        }

        // The stroke is bound to the row's name, which for track rows is the action label.
        map.put(newStroke, name);

        rebuildRows();

        super.fireTableDataChanged();
    }


    private void rebuildRows() {
        // Action keys are cast to String, so the main panel's action map keys must be strings.
        // Actions with no matching stroke get a row with a null keystroke.
        MainWindow mainWindow = MainWindow.getInstance();

        ActionMap actionMap = mainWindow.mainPanel.getActionMap();
        Object[] actionkeys = actionMap.allKeys();

        int numKeys = actionkeys.length;

        this.rows = new ArrayList(numKeys);

        for (int i = 0; i < numKeys; i++) {
            String name = (String)actionkeys[i];

            KeyStroke stroke = findKeyStroke(name);

            rows.add(new ShortcutRow(name, stroke));
        }


        // Add key bindings for TrackTable
        ActionMap tActionMap = AppFrames.getInstance().getTrackTable()
                .getTableActions();
        InputMap tInputMap = AppFrames.getInstance().getTrackTable()
                .getWhenFocusedInputMap();

        KeyStroke[] keys = tInputMap.allKeys();

        int tNumKeys = keys.length;

        // Only strokes whose action is an IndexedAction become rows, so unbound or other track
        // actions are not listed.
        for (int i = 0; i < tNumKeys; i++) {
            KeyStroke stroke = keys[i];

            Object actionId = tInputMap.get(stroke);
            if (actionId != null) {
                Action action = tActionMap.get(actionId);
                if (action != null) {
                    if (action instanceof IndexedAction) {
                        IndexedAction indexedAction = (IndexedAction) action;
                        rows.add(new ShortcutRow(indexedAction, stroke));
                    }
                }
            }
        }
    }

    private KeyStroke findKeyStroke(String actionName) {

        if (this.inputMap != null) {
            KeyStroke[] keys = this.inputMap.allKeys();

            int numKeys = keys.length;

            for (int i = 0; i < numKeys; i++) {
                KeyStroke stroke = keys[i];

                String name = (String) this.inputMap.get(stroke);

                if (name.equals(actionName)) {
                    return stroke;
                }
            }
        }

        return null;
    }

    public final Object getValueAt(int row, int column) {

        // Row -1, meaning no selection, yields an empty string instead of an index error.
        if (row == -1) {
            return "";
        }


        ShortcutRow shortcutRow = (ShortcutRow) this.rows.get(row);

        switch (column) {
            case 0:
                return shortcutRow.name;

            case 1:
                return shortcutRow.keyStroke;

            default:
                return "";
        }
    }

    @Override
    public final void fireTableDataChanged() {
        super.fireTableDataChanged();
    }

    /**
     * Returns the same map the model edits, so changes made through it appear in the table after
     * the next rebuild.
     */
    public final ComponentInputMap getInputMap() {
        return this.inputMap;
    }

    public final void saveMappings() {
        MainWindow mainWindow = MainWindow.getInstance();

        mainWindow.applyInputMap(this.inputMap);
    }

    public final void reloadMappings() {
        MainWindow mainWindow = MainWindow.getInstance();

        this.inputMap = mainWindow.getInputMap();

        rebuildRows();

        super.fireTableDataChanged();
    }
}
