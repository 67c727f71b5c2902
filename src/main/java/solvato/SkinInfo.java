/*
 * Reads the metadata of one skin from the root element of its skin.xml during construction: text
 * attributes, the size as WxH, an optional preview URL, true/false flags and one ColorSchemeEntry
 * per colorscheme child. Any failure is logged and leaves status 0, while fields read before the
 * failure keep their values. SkinComparator orders skins by isDefault and then getDisplayName.
 */
package solvato;

import java.io.File;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

/**
 * The description of one skin (a skin jar, or a folder holding the same files), read from the attributes of
 * the root of its skin.xml and from its colorscheme children.
 */
public final class SkinInfo {
    private static Logger logger = Logger.getLogger(SkinInfo.class.getName());

    public File file;
    public String name;
    public String version;
    public String licence;
    public String description;
    public String author;
    public String copyright;
    public String resolution;
    public URL previewUrl;
    public Vector<ColorSchemeEntry> entries = new Vector<ColorSchemeEntry>();
    public boolean readOnly;
    public boolean requiresLicence;
    public boolean requiresUpdate;
    private boolean locked;
    private String revision;
    private int status;

    public SkinInfo(File file) {
        this.file = file;
        try {
            URL base = SkinManager.getBaseUrl(file.getAbsoluteFile().toURI().toURL());
            Element skin = SkinManager.readSkin(base);
            name = skin.getAttributeValue("name");
            version = skin.getAttributeValue("version");
            licence = skin.getAttributeValue("licence");
            description = skin.getAttributeValue("description");
            author = skin.getAttributeValue("author");
            copyright = skin.getAttributeValue("copyright");
            revision = skin.getAttributeValue("revision");
            java.awt.Dimension size = SkinManager.readSize(skin);
            // E.g. settings width 800 and height 600 give "800x600"; a missing settings element
            // gives "0x0".
            resolution = size.width + "x" + size.height;
            String preview = skin.getAttributeValue("preview");
            if (preview != null) {
                // The preview path is resolved against the skin root, so "preview.png" points into
                // the jar or folder.
                previewUrl = new URL(base, preview);
            }
            // Each flag is true only for the exact text "true"; an absent attribute or any other
            // value gives false.
            readOnly = "true".equals(skin.getAttributeValue("readonly"));
            requiresLicence = "true".equals(skin.getAttributeValue("requireslicence"));
            requiresUpdate = "true".equals(skin.getAttributeValue("requiresupdate"));
            locked = "true".equals(skin.getAttributeValue("locked"));
            for (Object child : skin.getChildren("colorscheme")) {
                entries.add(new ColorSchemeEntry(((Element) child).getAttributeValue("name")));
            }
            // Set last, so 1 means every step above succeeded.
            status = 1;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Couldn't read skin " + file, e);
            status = 0;
        }
    }

    public final String getDisplayName() {
        // Falls back to the file name when the skin has no name attribute or could not be read.
        if (name == null) {
            return file.getName();
        }
        return name;
    }

    /**
     * @return the skin type written in the skin
     */
    public final String getRevision() {
        return revision;
    }

    /**
     * @return 1 when the skin can be read, 0 otherwise
     */
    public final int getStatus() {
        return status;
    }

    /**
     * @return true for the skin shipped with the program
     */
    public final boolean isDefault() {
        URL defaultUrl = SkinManager.getDefaultSkinUrl();
        try {
            // Both sides go through getBaseUrl before sameFile, so each is compared in its
            // resolved root form; a malformed URL counts as not default.
            return defaultUrl != null && SkinManager.getBaseUrl(defaultUrl)
                    .sameFile(SkinManager.getBaseUrl(file.getAbsoluteFile().toURI().toURL()));
        } catch (java.net.MalformedURLException e) {
            return false;
        }
    }

    public final boolean isLocked() {
        return locked;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public final String toString() {
        return getDisplayName();
    }
}
