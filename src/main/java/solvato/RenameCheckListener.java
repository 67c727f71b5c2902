package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the rename pattern of the tag editor while "file name from tags" is checked, and updates the file name.
 */
final class RenameCheckListener implements ItemListener {
    private TagEditor editor;

    RenameCheckListener(TagEditor editor) {
        this.editor = editor;
    }

    public final void itemStateChanged(ItemEvent e) {
        boolean selected = e.getStateChange() == ItemEvent.SELECTED;
        if (editor.renamePatternField != null) {
            editor.renamePatternField.setVisible(selected);
            if (selected && editor.tracks != null && editor.tracks.length == 1) {
                editor.updateFileName();
            }
            editor.revalidate();
        }
    }
}
