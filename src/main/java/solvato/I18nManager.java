/*
 * Loads the interface translations from an XML file picked by the language of the Swing default
 * locale, and keeps them in one shared instance that is created on first use. getInstance creates
 * that instance, finds the locale's file in the locales directory, and falls back to the English
 * file when there is none. loadFile then parses the file with the inherited DOM adapter and
 * builder and stores the result in the inherited document and rootElement fields.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

import org.jdom.Document;
import org.jdom.JDOMException;

public final class I18nManager extends XmlPropertiesFile {

	private static I18nManager instance;

	private static File i18nDirectory = null;

	private Locale locale = Locale.ENGLISH;

	private Logger logger = Logger.getLogger(this.getClass().getName());

	static {
		// The relative res/locales directory is used first. Only when it is not a directory and
		// the classpath holds /res/locales is the path resolved through FileUtils instead.
		i18nDirectory = new File("res/locales");
		URL resource = I18nManager.class.getResource("/res/locales");
		if (!i18nDirectory.isDirectory() && resource != null) {
			i18nDirectory = new File(FileUtils.getResourcePath("/res/locales"));
		}
	}

	private I18nManager() {
		// English is used when the Swing defaults give no locale.
		this.locale = UIManager.getDefaults().getDefaultLocale();
		if(this.locale == null) {
			this.locale = Locale.ENGLISH;
		}
	}

	/**
	 * Synchronized so that concurrent first calls create and load only one instance. Later calls
	 * return that instance without reloading.
	 */
	public static synchronized I18nManager getInstance()
	{
		if (instance == null)
		{			
			instance = new I18nManager();
			I18nManager i18n = instance;
			File file = I18nManager.localeFile(instance.locale);
			System.out.println("i18nFile = " + file);
			// Example: a French default locale looks for i18n_fr.xml, and if that file is missing,
			// i18n_en.xml in the same directory is loaded instead.
			if (file == null || ! file.exists())
			{
				Log.info(String.format("No i18n file found for locale %s, fall back to locale ENGLISH.",
					i18n.locale.getLanguage()));
				file = I18nManager.localeFile(Locale.ENGLISH);
			}
			System.out.println("i18nFile = " + file);
			i18n.loadFile(file);
		}

		return instance;
	}

	@Override
	protected final Document createBlankDocument() {
		return createEmptyDocument();
	}

	@Override
	protected final File getDefaultFile()
	{
		return new File("res/locales/i18n_en.xml");
	}

	@Override
	public final File getPropertiesFile()
	{
		return null;
	}

	/**
	* Returns the loaded document.
	*/

	public final Document getDocument() {
		return this.document;
	}

	/////////////////////////////// Private Methods ////////////////////////

	/**
	 * Returns the i18n file for the specified locale.
	 *
	 * If the locale is null, null is returned.
	 */

	private static File localeFile(Locale locale) {
		if (locale == null) {
			return null;
		}

		String localeName = String.format("i18n_%s.xml", locale.getLanguage());

		String abPath = I18nManager.i18nDirectory.getAbsolutePath().
			concat(File.separator).concat(localeName);

		return new File(abPath);
	}

	/**
	 * Loads the locales file.
	 */

	private void loadFile(File file) {
		if(file == null) {
			return;
		}
		URL url = null;
		try { url = file.toURL(); } catch (MalformedURLException ex) {

			Log.warning(ex.getMessage()); return;
		}

		InputStream stream = null;
		try { stream = url.openStream(); } catch (IOException ex) {
			logger.log(Level.WARNING,"",ex);
		}

		// If opening or parsing fails, the error is only logged and document and rootElement keep
		// their previous values.
		if (stream != null) try {
			w3cDocument = domAdapter.getDocument(stream, false);
			document = domBuilder.build(w3cDocument);
			rootElement = document.getRootElement();

		} catch (IOException iox) {
			Log.warning(iox.getMessage());
		} catch (JDOMException joex) {
			Log.warning(joex.getMessage());
		}

		if (stream != null) try {
			stream.close();
		} catch (IOException ex) {
			logger.log(Level.WARNING,"",ex);
		}
	}
}
