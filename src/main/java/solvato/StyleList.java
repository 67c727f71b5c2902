/*
 * A list of strings that keeps insertion order and allows duplicates, and can write itself to a
 * file as XML.
 */
package solvato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A list of style names (genres, dance styles), stored as XML with XmlConfig's XStream.
 */
public abstract class StyleList extends ArrayList<String> {
    private static Logger logger = Logger.getLogger(StyleList.class.getName());

    public final void addStyle(String style) {
        add(style);
    }

    public final void addGenre(String genre) {
        addStyle(genre);
    }

    /**
     * The XML comes from XmlConfig's XStream. An IOException, on opening, writing or closing, is
     * only logged, and the method returns normally either way.
     */
    public final void save(File file) {
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            XmlConfig.getXStream().toXML(this, os);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            // os stays null when the FileOutputStream constructor fails, so there is nothing to
            // close.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
        }
    }
}
