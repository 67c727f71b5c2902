/*
 * Runs the quit action with the quit confirmation turned off and a temporary keymap file. A
 * SecurityManager catches the exit: its checkExit opens a latch and throws, so the JVM keeps
 * running. Once the latch opens, within 60 seconds, the test checks three things: the keymap file
 * exists, the preferences name it as the last keymap, and it maps the added stroke to p2_rev. The
 * finally block removes the manager and restores both preferences read at the start.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The quit key ends in MainFrame.requestShutdown and the ShutdownWorker, which stores the
 * keymap and remembers it in the preferences before the program exits.
 */
class QuitActionTest
{
    @Test
    void quitKeyShutsDownAndStoresKeymap(@TempDir File dir) throws Exception
    {
        // Both values are read before any change, so the finally block can put them back.
        SystemPreferences preferences = SystemPreferences.getInstance();
        File lastKeymap = preferences.getLastKeyMapping();
        boolean confirm = preferences.isShowConfirmationOnQuit();
        preferences.setShowConfirmationOnQuit(false);

        SkinManager.init();
        MainFrame frame = MainFrame.getInstance();
        frame.initialize();
        MainWindow app = MainWindow.getInstance();
        // A binding added only for this test. Finding p2_rev in the stored file shows the file was
        // written from the live input map.
        app.mainPanel.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
            .put(KeyStroke.getKeyStroke("ctrl shift pressed R"), "p2_rev");
        File keymap = new File(dir, "quit.ukm");
        app.mappingFile = keymap;

        final CountDownLatch exited = new CountDownLatch(1);
        System.setSecurityManager(new SecurityManager()
        {
            // Every other permission is allowed, so installing the manager changes nothing but
            // exit.
            public void checkPermission(Permission perm)
            {
            }

            // Any System.exit lands here. The latch opens first, then the exception stops the
            // exit. The exit may come from another thread, so the test waits on the latch and not
            // on the call.
            public void checkExit(int status)
            {
                exited.countDown();
                throw new SecurityException("exit " + status);
            }
        });
        try
        {
            app.mainPanel.getActionMap().get("quit").actionPerformed(null);
            assertTrue(exited.await(60, TimeUnit.SECONDS));
            assertTrue(keymap.isFile());
            assertEquals(keymap, preferences.getLastKeyMapping());
            assertEquals("p2_rev", app.loadKeymap(keymap).get(KeyStroke.getKeyStroke("ctrl shift pressed R")));
        }
        finally
        {
            // Removed so that exiting works normally again after this test.
            System.setSecurityManager(null);
            preferences.setShowConfirmationOnQuit(confirm);
            preferences.setLastUserKeyMapping(lastKeymap);
        }
    }
}
