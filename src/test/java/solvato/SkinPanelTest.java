package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkinPanelTest {
    @TempDir
    Path dir;
    private File added;

    @AfterEach
    void backToDefaultSkin() {
        if (added != null) {
            added.delete();
        }
        SystemPreferences.getInstance().chooseDefaultUMProfessionalSkin();
        SkinManager.load(SkinManager.getDefaultSkinUrl());
    }

    /** Preferences > Skinning lists the skins of the skin folder, default first, and "Apply" stores and loads one. */
    @Test
    void skinningPageListsAndAppliesSkins() throws Exception {
        SystemPreferences prefs = SystemPreferences.getInstance();
        prefs.chooseDefaultUMProfessionalSkin();
        SkinManager.init();
        File skinJar = dir.resolve("other.jar").toFile();
        URL defaultBase = SkinManager.getDefaultSkinUrl();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(skinJar))) {
            out.putNextEntry(new ZipEntry("skin.xml"));
            String xml;
            try (InputStream in = new URL(defaultBase, "skin.xml").openStream()) {
                xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            out.write(xml.replace("name=\"Default\"", "name=\"Another\"").getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("preview.png"));
            try (InputStream in = new URL(defaultBase, "preview.png").openStream()) {
                in.transferTo(out);
            }
        }
        added = new File(prefs.getSkinDefaultDirectory(), "other.jar");
        assertTrue(FileCanonicalizer.copy(skinJar, added));

        SkinPanel[] panel = new SkinPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new SkinPanel());
        ListModel[] model = new ListModel[1];
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> model[0] = panel[0].skinList == null || !panel[0].skinList.isEnabled()
                    ? null : panel[0].skinList.getModel());
            if (model[0] != null && model[0].getSize() == 2) {
                break;
            }
        }
        assertEquals(2, model[0].getSize());
        assertEquals("Default", ((SkinInfo) model[0].getElementAt(0)).getDisplayName());
        assertEquals("Another", ((SkinInfo) model[0].getElementAt(1)).getDisplayName());

        SwingUtilities.invokeAndWait(() -> {
            panel[0].skinList.setSelectedIndex(1);
            panel[0].actionPerformed(new ActionEvent(panel[0], ActionEvent.ACTION_PERFORMED, "b_applySkin"));
        });
        assertEquals(added.toURI().toURL(), prefs.getSkin(false));
        assertEquals(added.toURI().toURL(), SkinManager.getInstance().getCurrentSkinUrl());
    }
}
