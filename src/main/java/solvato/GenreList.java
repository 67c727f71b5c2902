/*
 * Provides one shared genre list. It is read once from an XML file through XStream, or, if that
 * file is absent or unreadable, built from a few fixed names plus the jaudiotagger genre table and
 * then sorted.
 */
package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaudiotagger.tag.reference.GenreTypes;

public class GenreList extends StyleList {
	private static Logger LOGGER = Logger.getLogger(GenreList.class.getName());
	private static GenreList instance;

	public static GenreList load(File file) {
		// Only the first call reads the file; later calls return the cached list and ignore their
		// argument.
		if (instance == null) {
			if (file != null && file.exists()) {
				FileInputStream is = null;
				try {
					is = new FileInputStream(file);
					Object obj = XmlConfig.getXStream().fromXML(is);
					instance = (GenreList) obj;
				} catch (Exception ex) {
					LOGGER.log(Level.WARNING, "", ex);
					// Any failure falls back to the default list, including XML that holds another
					// type and so fails the cast.
					instance = createDefault();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException ex) {
							LOGGER.log(Level.WARNING, "", ex);
						}
					}
				}
			}
			if (instance == null) instance = createDefault();
		}
		return instance;
	}

	private GenreList() {
	}

	private static GenreList createDefault() {
		GenreList gr = new GenreList();
		gr.addStyle("");
		gr.addStyle("Discofox");
		gr.addStyle("Big Beat");
		gr.addStyle("Fox");

		gr.addAll(GenreTypes.getInstanceOf().getAlphabeticalValueList());
		Collections.sort(gr);

		return gr;
	}
}
