/*
 * Holds one row of the shortcut table: an action name, its keystroke or null, and, for track-table
 * rows, the action itself.
 */
package solvato;

import javax.swing.KeyStroke;

public final class ShortcutRow {

    String name;
    KeyStroke keyStroke;
    IndexedAction action;

    public ShortcutRow(String name, KeyStroke stroke) {
        this.name = name;
        this.keyStroke = stroke;
    }

    public ShortcutRow() {
    }

    public ShortcutRow(IndexedAction action, KeyStroke stroke) {
        this.action = action;
        this.keyStroke = stroke;
        // The row name comes from the action's label, so this constructor needs a non-null action.
        this.name = action.label;
    }
}
