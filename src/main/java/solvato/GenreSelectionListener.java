package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Copies the genre chosen in the genre list of the tag editor into its genre field.
 */
final class GenreSelectionListener implements ItemListener {
    private TagEditor editor;

    GenreSelectionListener(TagEditor editor) {
        this.editor = editor;
    }

    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() != null) {
            editor.genreField.setText(e.getItem().toString());
        }
    }
}
