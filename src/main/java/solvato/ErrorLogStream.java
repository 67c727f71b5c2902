package solvato;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.solvato.preferences.SystemPreferences;

/**
 * The program's System.err: it passes everything on to the original stream and keeps a copy, which
 * is written to error.log in the data folder (flushLog, and reportErrors at shutdown).
 */
public final class ErrorLogStream extends PrintStream
{
	private static final String LOG_FILE = "error.log";

	private ByteArrayOutputStream log;

	private Logger logger = Logger.getLogger(getClass().getName());

	public ErrorLogStream(PrintStream original)
	{
		this(original, new ByteArrayOutputStream());
	}

	private ErrorLogStream(final PrintStream original, final ByteArrayOutputStream log)
	{
		super(new OutputStream()
		{
			public void write(int b)
			{
				original.write(b);
				synchronized (log)
				{
					log.write(b);
				}
			}

			public void write(byte[] b, int off, int len)
			{
				original.write(b, off, len);
				synchronized (log)
				{
					log.write(b, off, len);
				}
			}

			public void flush()
			{
				original.flush();
			}
		}, true);
		this.log = log;
	}

	/** @return the file that the log is written to */
	public final File getLogFile()
	{
		return new File(SystemPreferences.getInstance().getUMDataDirectory(), LOG_FILE);
	}

	/** Writes what was logged since the last flush to the log file. */
	public final void flushLog()
	{
		flush();
		byte[] bytes;
		synchronized (log)
		{
			bytes = log.toByteArray();
			log.reset();
		}
		if (bytes.length == 0)
		{
			return;
		}
		File file = getLogFile();
		file.getParentFile().mkdirs();
		try
		{
			FileOutputStream out = new FileOutputStream(file, true);
			try
			{
				out.write(bytes);
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
		}
	}

	/** Writes the errors of this run to the log file and names it in the log. */
	public final void reportErrors()
	{
		boolean hasErrors;
		synchronized (log)
		{
			hasErrors = log.size() > 0;
		}
		if (hasErrors)
		{
			flushLog();
			logger.info("Errors of this run were written to " + getLogFile());
		}
	}
}
