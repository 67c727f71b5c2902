/*
 * Tests the Skinning page of the preferences, where SkinPanel lists, applies, adds and removes
 * skins. Both tests build, in the temp folder, a jar copy of the default skin renamed "Another"
 * with its preview image. The panel fills its list on its own schedule, so loadedSkins polls until
 * the list is enabled and has the expected size. The first test copies the jar into the real skin
 * folder itself. The second lets the panel's "addSkin" and "removeSkin" commands do the work,
 * answering the file chooser and the confirmation with a Swing timer. The skin folder and the
 * chosen skin outlive a test, so the after-each hook deletes the added jar and goes back to the
 * default skin.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class SkinPanelTest {
    @TempDir
    Path dir;
    /**
     * The jar placed in the real skin folder. It is kept in a field so the after-each hook can
     * delete it even when a test fails halfway.
     */
    private File added;

    @AfterEach
    void backToDefaultSkin() {
        if (added != null) {
            added.delete();
        }
        // The stored choice is reset too, since "Apply" writes the chosen skin into the
        // preferences, and later tests would otherwise start with it.
        SystemPreferences.getInstance().chooseDefaultUMProfessionalSkin();
        SkinManager.load(SkinManager.getDefaultSkinUrl());
    }

    /** Preferences > Skinning lists the skins of the skin folder, default first, and "Apply" stores and loads one. */
    @Test
    void skinningPageListsAndAppliesSkins() throws Exception {
        SystemPreferences prefs = SystemPreferences.getInstance();
        prefs.chooseDefaultUMProfessionalSkin();
        SkinManager.init();
        File skinJar = skinJar();
        // The copy keeps the file name other.jar; the panel must list it second, after Default.
        added = new File(prefs.getSkinDefaultDirectory(), "other.jar");
        assertTrue(FileCanonicalizer.copy(skinJar, added));

        SkinPanel[] panel = new SkinPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new SkinPanel());
        ListModel model = loadedSkins(panel[0], 2);
        assertEquals(2, model.getSize());
        assertEquals("Default", ((SkinInfo) model.getElementAt(0)).getDisplayName());
        assertEquals("Another", ((SkinInfo) model.getElementAt(1)).getDisplayName());

        SwingUtilities.invokeAndWait(() -> {
            // Index 1 is "Another"; the action command is the one the panel handles as applying
            // the selected skin.
            panel[0].skinList.setSelectedIndex(1);
            panel[0].actionPerformed(new ActionEvent(panel[0], ActionEvent.ACTION_PERFORMED, "b_applySkin"));
        });
        // "Apply" both stores the skin URL in the preferences and loads it as the current skin.
        assertEquals(added.toURI().toURL(), prefs.getSkin(false));
        assertEquals(added.toURI().toURL(), SkinManager.getInstance().getCurrentSkinUrl());
    }

    /** a skin jar in the temp folder: the default skin named "Another" */
    private File skinJar() throws Exception {
        // Named other.jar, like the file both tests place in the skin folder.
        File skinJar = dir.resolve("other.jar").toFile();
        URL defaultBase = SkinManager.getDefaultSkinUrl();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(skinJar))) {
            out.putNextEntry(new ZipEntry("skin.xml"));
            String xml;
            try (InputStream in = new URL(defaultBase, "skin.xml").openStream()) {
                xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Only the name changes; the rest of skin.xml is the default layout, so the jar loads
            // like the default skin.
            out.write(xml.replace("name=\"Default\"", "name=\"Another\"").getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("preview.png"));
            try (InputStream in = new URL(defaultBase, "preview.png").openStream()) {
                in.transferTo(out);
            }
        }
        return skinJar;
    }

    /** waits until the panel's skin list is loaded with the given number of skins, and answers its model */
    private static ListModel loadedSkins(SkinPanel panel, int count) throws Exception {
        // The one-element array lets the lambda run on the event thread hand the model back to the
        // test thread.
        ListModel[] model = new ListModel[1];
        // Up to 100 rounds of 100 ms, about ten seconds. An absent or disabled list counts as not
        // loaded yet. After the last round the last model read is returned, which may be null, and
        // the caller's size assertion then fails.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> model[0] = panel.skinList == null || !panel.skinList.isEnabled()
                    ? null : panel.skinList.getModel());
            if (model[0] != null && model[0].getSize() == count) {
                break;
            }
        }
        return model[0];
    }

    /** "Add skin..." copies the chosen jar into the skin folder; "Remove skin..." deletes it once confirmed. */
    @Test
    @Timeout(120)
    void addAndRemoveSkin() throws Exception {
        SystemPreferences prefs = SystemPreferences.getInstance();
        prefs.chooseDefaultUMProfessionalSkin();
        SkinManager.init();
        File skinJar = skinJar();
        added = new File(prefs.getSkinDefaultDirectory(), "other.jar");
        SkinPanel[] panel = new SkinPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new SkinPanel());
        // Before the add, only the default skin is listed.
        assertEquals(1, loadedSkins(panel[0], 1).getSize());

        // The chooser and the confirmation are modal, so actionPerformed blocks inside
        // invokeAndWait. This timer still fires on the event thread every 200 ms during the modal
        // loop. It looks at the first content component of each showing dialog and answers a file
        // chooser with the temp jar and an option pane with Yes.
        Timer answer = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    Component c = ((JDialog) w).getContentPane().getComponent(0);
                    if (c instanceof JFileChooser) {
                        ((JFileChooser) c).setSelectedFiles(new File[] {skinJar});
                        ((JFileChooser) c).approveSelection();
                    } else if (c instanceof JOptionPane) {
                        ((JOptionPane) c).setValue(Integer.valueOf(JOptionPane.YES_OPTION));
                    }
                }
            }
        });
        answer.start();
        // The finally stops the timer even when an assertion fails, so it does not keep answering
        // dialogs after this test.
        try {
            SwingUtilities.invokeAndWait(() -> panel[0].actionPerformed(
                    new ActionEvent(panel[0], ActionEvent.ACTION_PERFORMED, "addSkin")));
            // The add has finished by the time invokeAndWait returns, so the copied file is
            // already in the skin folder; the list may still be reloading, hence loadedSkins.
            assertTrue(added.isFile());
            assertEquals(2, loadedSkins(panel[0], 2).getSize());

            SwingUtilities.invokeAndWait(() -> {
                panel[0].skinList.setSelectedIndex(1);
                panel[0].actionPerformed(new ActionEvent(panel[0], ActionEvent.ACTION_PERFORMED, "removeSkin"));
            });
        } finally {
            answer.stop();
        }
        // Confirmed removal deletes the jar from the skin folder, and the list drops back to the
        // default skin alone.
        assertFalse(added.exists());
        assertEquals(1, loadedSkins(panel[0], 1).getSize());
    }
}
