/*
 * Tests the SkinManager singleton. The first test loads the default skin and reads the window
 * size, element attributes, element lookups and image URLs from it. The second loads a skin from a
 * jar file through Theme. It then checks that a failed load returns false and keeps the jar skin
 * current. The loaded skin is shared static state, so the after-each hook loads the default skin
 * URL again before the next test.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;

import org.jdom.Element;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkinManagerTest {
    @TempDir
    Path dir;

    @AfterEach
    void backToDefaultSkin() {
        SkinManager.load(SkinManager.getDefaultSkinUrl());
    }

    /** The main window takes its size, the parts their bounds and pictures from the default skin. */
    @Test
    void defaultSkinGivesTheWindowLayout() {
        SystemPreferences.getInstance().chooseDefaultUMProfessionalSkin();
        SkinManager.init();
        SkinManager skin = SkinManager.getInstance();
        assertNotNull(skin);
        assertTrue(skin.isDefault());
        assertEquals(new Dimension(1024, 768), skin.getSkinSize());
        // The path picks the settings element whose id is "left"; its width is expected as the
        // string "400", not as a number.
        Element left = skin.getElement("mixer/settings[@id='left']");
        assertEquals("400", left.getAttributeValue("width"));
        assertNotNull(skin.findElement("dualsoundplayer,soundplayer,lcd,label", "track"));
        URL background = skin.getImageUrl(skin.getElementByKeyPath("mixer,background").getAttributeValue("img"));
        assertEquals(1024, new ImageIcon(background).getIconWidth());
    }

    /** A skin jar chosen in the preferences is read through jar URLs; a skin that can't be read is refused. */
    @Test
    void skinJarIsLoadedAndBrokenSkinIsRefused() throws Exception {
        File jar = dir.resolve("other.jar").toFile();
        URL defaultBase = SkinManager.getDefaultSkinUrl();
        // Builds a jar that holds only skin.xml and the background image, both copied from the
        // default skin. Its layout matches the default skin while its URL differs, which is what
        // isDefault is checked against.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (String name : new String[] {"skin.xml", "mixer/bg.png"}) {
                out.putNextEntry(new ZipEntry(name));
                try (InputStream in = new URL(defaultBase, name).openStream()) {
                    in.transferTo(out);
                }
            }
        }
        Theme.getInstance().loadSkin(jar.toURI().toURL(), "default");
        SkinManager skin = SkinManager.getInstance();
        assertEquals(jar.toURI().toURL(), skin.getCurrentSkinUrl());
        assertFalse(skin.isDefault());
        URL background = skin.getResourceUrl("mixer/bg.png");
        // The image resolves inside the jar, so its URL uses the jar protocol rather than file,
        // and ImageIcon can still read it: 1024 pixels wide, as in the default skin.
        assertEquals("jar", background.getProtocol());
        assertEquals(1024, new ImageIcon(background).getIconWidth());

        File broken = dir.resolve("broken.jar").toFile();
        // Three bytes that form no zip archive, so reading skin.xml from it cannot succeed.
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        assertFalse(SkinManager.load(broken.toURI().toURL()));
        // The refused load leaves the jar loaded above as the current skin.
        assertEquals(jar.toURI().toURL(), SkinManager.getInstance().getCurrentSkinUrl());
    }
}
