/*
 * Checks that Translations supplies UI text from the language file. A SimpleWorkerDialog's first
 * button reads "Cancel", and a key with no entry gives an empty string. buildMenu fills a popup
 * menu whose items findItem locates by name, even "spread_randomly" from the top menu. Each item's
 * name is also its action command.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.jdesktop.swingworker.SwingWorker;
import org.junit.jupiter.api.Test;

class TranslationsTest
{
    /**
     * Depth-first search that returns the first AbstractButton in component order, or null. A
     * nested container that holds a button is searched twice: once to test it and once to return
     * the result.
     */
    private static AbstractButton findButton(Container container)
    {
        for (Component c : container.getComponents())
        {
            if (c instanceof AbstractButton)
                return (AbstractButton) c;
            if (c instanceof Container && findButton((Container) c) != null)
                return findButton((Container) c);
        }
        return null;
    }

    @Test
    void labelShowsTextOfLanguageFileAndMissingKeyGivesEmptyText()
    {
        // The worker does nothing; it exists only so the dialog can be built, and the dialog is
        // disposed after the check.
        SimpleWorkerDialog dialog = new SimpleWorkerDialog(new SwingWorker<Object, Object>()
        {
            protected Object doInBackground()
            {
                return null;
            }
        }, "title", "message");
        assertEquals("Cancel", findButton(dialog.getContentPane()).getText());
        dialog.dispose();
        assertEquals("File Archive", Folder.FOLDER_ROOT_NAME);
        assertEquals("", Translations.getInstance().getText("setup/no_such_page/jlabel[@id='none']"));
    }

    @Test
    void menuIsBuiltFromLanguageFileWithNamedItemsAndSubMenus()
    {
        JPopupMenu menu = new JPopupMenu();
        Translations.getInstance().buildMenu("filearchive/tree/popupmenu", menu, null);
        assertEquals("Rename group...", Translations.getInstance().findItem(menu, "rename").getText());
        assertEquals("rename", Translations.getInstance().findItem(menu, "rename").getActionCommand());
        JMenu spread = (JMenu) Translations.getInstance().findItem(menu, "spread");
        assertNotNull(spread);
        assertEquals("Randomly", Translations.getInstance().findItem(menu, "spread_randomly").getText());
        assertEquals("Cancel", Translations.getInstance().getTextByKeys("general,jbutton[@id='cancel']"));
    }
}
