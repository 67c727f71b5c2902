package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

/**
 * The loaded skin: the layout XML of a skin (skin.xml at the root of a skin jar, or of a folder holding the
 * same files) and the URLs of its pictures. Paths are XPath steps from the layout root
 * ("mixer/settings[@id='left']") or the same steps separated by commas ("mixer,background").
 */
public final class SkinManager {
    /** The file holding the layout and the description of a skin, at the root of the skin. */
    static final String SKIN_FILE = "skin.xml";
    /** The skin shipped with the program, found on the class path when no skin is chosen yet. */
    static final String DEFAULT_SKIN = "/res/skins/default.jar/";

    private static Logger logger = Logger.getLogger(SkinManager.class.getName());
    private static SkinManager instance;

    private URL currentSkinUrl;
    private URL baseUrl;
    private Element root;

    private SkinManager() {
    }

    /**
     * @return the loaded skin, or null when no skin is loaded
     */
    public static synchronized SkinManager getInstance() {
        return instance;
    }

    /**
     * Loads the skin chosen in the preferences, or the default skin when none is chosen or it can't be read.
     */
    public static synchronized void init() {
        if (instance != null) {
            return;
        }
        SkinManager skin = new SkinManager();
        URL skinUrl = SystemPreferences.getInstance().getSkin(true);
        if (skinUrl == null || !skin.read(skinUrl)) {
            if (!skin.read(getDefaultSkinUrl())) {
                return;
            }
        }
        instance = skin;
    }

    /**
     * Loads the given skin (jar or folder URL) as the current skin.
     */
    static synchronized boolean load(URL skinUrl) {
        SkinManager skin = instance == null ? new SkinManager() : instance;
        if (!skin.read(skinUrl)) {
            return false;
        }
        instance = skin;
        return true;
    }

    static URL getDefaultSkinUrl() {
        return SkinManager.class.getResource(DEFAULT_SKIN);
    }

    /**
     * @return the URL that the files of the skin resolve against: the folder, or the root of the jar
     */
    static URL getBaseUrl(URL skinUrl) throws MalformedURLException {
        if ("file".equals(skinUrl.getProtocol())) {
            try {
                File file = new File(skinUrl.toURI());
                if (file.isDirectory()) {
                    return file.toURI().toURL();
                }
            } catch (URISyntaxException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        String url = skinUrl.toExternalForm();
        if (url.endsWith("/")) {
            return skinUrl;
        }
        return new URL("jar:" + url + "!/");
    }

    /**
     * Reads the skin.xml of a skin.
     */
    static Element readSkin(URL baseUrl) throws JDOMException, java.io.IOException {
        return new SAXBuilder().build(new URL(baseUrl, SKIN_FILE)).getRootElement();
    }

    private boolean read(URL skinUrl) {
        if (skinUrl == null) {
            return false;
        }
        try {
            URL base = getBaseUrl(skinUrl);
            Element skinRoot = readSkin(base);
            this.root = skinRoot;
            this.baseUrl = base;
            this.currentSkinUrl = skinUrl;
            logger.info("Skin loaded: " + skinUrl);
            return true;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Couldn't load skin " + skinUrl, e);
            return false;
        }
    }

    /**
     * @param path XPath from the layout root, or the same steps separated by commas
     * @return the first element on the path, or null
     */
    public final Element getElement(String path) {
        if (root == null || path == null) {
            return null;
        }
        try {
            Object node = XPath.selectSingleNode(root, path.replace(',', '/'));
            if (node instanceof Element) {
                return (Element) node;
            }
        } catch (JDOMException e) {
            logger.log(Level.WARNING, "", e);
        }
        return null;
    }

    /**
     * @return the element with the attribute id under the comma path, e.g. ("mixer,togglebutton", "mute")
     */
    public final Element getElement(String path, String id) {
        return getElement(path.replace(',', '/') + "[@id='" + id + "']");
    }

    public final Element getSkinElement(String path) {
        return getElement(path);
    }

    public final Element selectElement(String path) {
        return getElement(path);
    }

    public final Element findSkinElement(String path) {
        return getElement(path);
    }

    public final Element getElementByName(String path) {
        return getElement(path);
    }

    public final Element findElementByName(String path) {
        return getElement(path);
    }

    public final Element getElementByKeyPath(String path) {
        return getElement(path);
    }

    public final Element findElement(String path, String id) {
        return getElement(path, id);
    }

    /**
     * @param path a file of the skin, relative to its root
     * @return its URL, or null when path is null
     */
    public final URL getResourceUrl(String path) {
        if (path == null || baseUrl == null) {
            return null;
        }
        try {
            return new URL(baseUrl, path);
        } catch (MalformedURLException e) {
            logger.log(Level.WARNING, "", e);
            return null;
        }
    }

    public final URL getImage(String path) {
        return getResourceUrl(path);
    }

    public final URL resolveImage(String path) {
        return getResourceUrl(path);
    }

    public final URL getImageUrl(String path) {
        return getResourceUrl(path);
    }

    public final URL getUrl(String path) {
        return getResourceUrl(path);
    }

    public final URL getResource(String path) {
        return getResourceUrl(path);
    }

    public final URL resolveUrl(String path) {
        return getResourceUrl(path);
    }

    public final URL resolvePath(String path) {
        return getResourceUrl(path);
    }

    /**
     * @return the size of the main window: the settings width and height of the layout root
     */
    public final Dimension getSkinSize() {
        return readSize(root);
    }

    /**
     * @return the width and height of the settings child of the element, 0 where missing
     */
    static Dimension readSize(Element element) {
        Dimension size = new Dimension(0, 0);
        Element settings = element == null ? null : element.getChild("settings");
        if (settings == null) {
            logger.info("Skin-Error: missing <settings> tag");
            return size;
        }
        try {
            size.width = Integer.parseInt(settings.getAttributeValue("width"));
            size.height = Integer.parseInt(settings.getAttributeValue("height"));
        } catch (NumberFormatException e) {
            logger.warning("Skinning: Wrong format of the size: " + e.getMessage());
        }
        return size;
    }

    /**
     * @return the URL of the skin jar (or folder)
     */
    public final URL getCurrentSkinUrl() {
        return currentSkinUrl;
    }

    public final void setCurrentSkinUrl(URL url) {
        this.currentSkinUrl = url;
    }

    /**
     * @return true when the default skin is loaded: the tables keep the look and feel's own UI
     */
    public final boolean isDefault() {
        URL defaultUrl = getDefaultSkinUrl();
        try {
            return defaultUrl != null && currentSkinUrl != null
                    && getBaseUrl(currentSkinUrl).sameFile(getBaseUrl(defaultUrl));
        } catch (MalformedURLException e) {
            return false;
        }
    }

    public final boolean isSystemLookAndFeel() {
        return isDefault();
    }
}
