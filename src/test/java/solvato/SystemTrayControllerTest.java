package solvato;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.jdesktop.jdic.tray.TrayIcon;
import org.junit.jupiter.api.Test;

/**
 * Minimise to tray from the main menu hides the main frame; "show" in the tray icon's menu brings it back.
 */
class SystemTrayControllerTest
{
    /**
     * getDeclaredField sees only fields declared on the given class, not inherited ones, so the
     * declaring class is passed apart from the owner.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    void minimiseToTrayHidesFrameAndTrayMenuShowsItAgain() throws Exception
    {
        // All Swing work runs on the event thread through invokeAndWait, so each visibility check
        // after it sees the finished state.
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
            MainFrame.getInstance().setVisible(true);
        });
        MainFrame frame = MainFrame.getInstance();
        assertTrue(frame.isVisible());

        // The item is looked up by its name in the translated main popup menu. Clicking it must
        // hide the frame.
        SwingUtilities.invokeAndWait(() -> Translations.getInstance()
            .findItem(MainPopupMenu.getInstance(FileArchiveManager.getInstance().getCheckBox()), "minimize_to_tray")
            .doClick());
        assertFalse(frame.isVisible());

        // the tray menu is held by the tray icon the frame's tray controller made
        SystemTrayController controller = (SystemTrayController) field(frame, MainFrame.class, "trayIcon");
        // The MainFrame field named trayIcon holds a SystemTrayController. That controller's own
        // trayIcon holds the TrayIcon, whose private popup is the tray menu.
        JPopupMenu trayMenu = (JPopupMenu) field(controller.trayIcon, TrayIcon.class, "popup");
        SwingUtilities.invokeAndWait(() -> Translations.getInstance().findItem(trayMenu, "show_solvato").doClick());
        assertTrue(frame.isVisible());
    }
}
