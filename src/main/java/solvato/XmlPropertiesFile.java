/*
 * Base class that loads an XML settings document from disk into a JDOM tree and writes it back.
 * Subclasses supply the file path, an optional default file and a blank document. loadProperties
 * must run before saveProperties or getRootElement, because it sets propertiesFile, document and
 * rootElement. Loading prefers the properties file, then the default file, and otherwise saves a
 * new blank document; parsing goes through a JAXP DOM adapter and the result is then converted to
 * JDOM.
 */
package solvato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.adapters.JAXPDOMAdapter;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

public abstract class XmlPropertiesFile
{
	private File propertiesFile;

	private XMLOutputter outputter;

	protected Element rootElement;

	protected Document document;

	protected DOMBuilder domBuilder = new DOMBuilder("org.jdom.adapters.JAXPDOMAdapter");

	protected org.w3c.dom.Document w3cDocument;

	protected JAXPDOMAdapter domAdapter = new JAXPDOMAdapter();

	protected XmlPropertiesFile()
	{
	}

	public abstract File getPropertiesFile();


	/**
	 * Prints the stack trace and returns null if building fails.
	 */
	protected final Document createEmptyDocument()
	{
		try
		{
			return domBuilder.build(domAdapter.createDocument());
		}
		catch (JDOMException e)
		{
			e.printStackTrace();
		}
		return null;
	}


	protected final void loadProperties()
	{
		propertiesFile = getPropertiesFile();
		Log.info("PropertiesFile: " + propertiesFile);

		boolean exists = propertiesFile.exists();
		if (!exists)
		{
			// When the properties file is missing, an existing default file is read instead, and
			// propertiesFile then points at it, so later saves write to the default file.
			if (getDefaultFile() != null && getDefaultFile().exists())
			{
				propertiesFile = getDefaultFile();
				exists = true;
			}
		}

		if (!exists)
		{
			// With no file to read, a blank document is created and immediately written to
			// propertiesFile.
			document = createBlankDocument();
			Log.info("CreateBlankProperties: doc=" + document);
			saveProperties();
		}
		else
		{
			InputStream stream = null;
			try
			{
				stream = propertiesFile.toURL().openStream();
			}
			catch (IOException ioex)
			{
				Log.warning(ioex.getLocalizedMessage());
			}

			if (stream != null)
			{
				// The DOM is parsed only once per instance; on a later call the stored w3cDocument
				// is reused and the new stream is not parsed.
				if (w3cDocument == null)
				{
					try
					{
						w3cDocument = domAdapter.getDocument(stream, false);
					}
					catch (IOException ioex)
					{
						Log.warning(ioex.getLocalizedMessage());
					}
					catch (JDOMException jdex)
					{
						Log.warning(jdex.getLocalizedMessage());
					}
				}
				if (w3cDocument != null)
				{
					document = domBuilder.build(w3cDocument);
				}
			}

			// Reached when the file could not be opened or parsed.
			if (document == null)
			{
				Log.info("CreateBlankProperties");
				document = createBlankDocument();

				if (document != null)
				{
					// keep the existing file on disk untouched; the blank document stays in memory only
					Log.warning("Properties file could not be read, not overwriting: " + propertiesFile);
				}
				else
				{
					// If the subclass gives no blank document, the default file is copied over the
					// properties file and loading starts again.
					FileCanonicalizer.copyFile(getDefaultFile(), getPropertiesFile());
					loadProperties();
				}
			}
		}



		rootElement = document.getRootElement();
	}




	protected abstract File getDefaultFile();

	protected abstract Document createBlankDocument();

	/**
	 * Writes the whole document to propertiesFile with an XMLOutputter created on first use,
	 * replacing the file's contents; IO failures are only logged.
	 */
	protected final void saveProperties()
	{
		Log.info("saveProperties: " + propertiesFile);
		File file = propertiesFile;

		if (outputter == null)
		{
			outputter = new XMLOutputter();
		}

		try
		{

			FileOutputStream outStream = new FileOutputStream(file);
			outputter.output(document, outStream);
		}
		catch (IOException ioex)
		{
			Log.warning(ioex.getLocalizedMessage());
		}
	}


	/**
	 * Null until loadProperties has run.
	 */
	public final Element getRootElement()
	{
		return rootElement;
	}


}
