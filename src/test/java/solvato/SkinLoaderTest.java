/*
 * Tests listing the skins of a folder. In the real skin folder the default skin must come first,
 * with its resolution, entries and a readable preview. A temp folder then gets two jars built from
 * the default skin.xml, named "beta" and "Alpha", plus one file that is no jar. Only the two
 * readable skins may be listed, in the order Alpha, beta. writeSkin builds those jars by copying
 * the default skin.xml and changing its name attribute.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkinLoaderTest {
    @TempDir
    Path dir;

    /**
     * Reads skin.xml relative to the default skin URL and writes it as the only entry of a new jar
     * in the temp folder. Only the exact text name="Default" is replaced; if it is absent, the
     * copy keeps the default name.
     */
    private void writeSkin(String file, String name) throws Exception {
        String xml;
        try (InputStream in = new URL(SkinManager.getDefaultSkinUrl(), "skin.xml").openStream()) {
            xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(dir.resolve(file).toFile()))) {
            out.putNextEntry(new ZipEntry("skin.xml"));
            out.write(xml.replace("name=\"Default\"", "name=\"" + name + "\"").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The skin folder lists the default skin first; skins that can't be read are left out, the rest sorted. */
    @Test
    void skinFolderListsReadableSkinsDefaultFirst() throws Exception {
        Vector skins = SkinLoader.loadSortedSkins(new File(SystemPreferences.getInstance().getSkinDefaultDirectory()));
        SkinInfo first = (SkinInfo) skins.get(0);
        assertTrue(first.isDefault());
        assertEquals("1024x768", first.resolution);
        assertEquals("default", first.entries.get(0).name);
        assertTrue(first.previewUrl.openStream().read() >= 0);

        // Written in the order b, then a, so the expected order Alpha, beta cannot come from the
        // order the files were created.
        writeSkin("b.jar", "beta");
        writeSkin("a.jar", "Alpha");
        // Three bytes that form no jar: the listing must skip this file rather than fail, which
        // leaves 2 entries.
        Files.write(dir.resolve("c.jar"), new byte[] {1, 2, 3});
        skins = SkinLoader.loadSortedSkins(dir.toFile());
        assertEquals(2, skins.size());
        assertEquals("Alpha", ((SkinInfo) skins.get(0)).getDisplayName());
        assertEquals("beta", ((SkinInfo) skins.get(1)).getDisplayName());
    }
}
