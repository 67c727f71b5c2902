package solvato;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the output of a process in its own thread, so that the process does not block on a full pipe.
 */
public final class StreamReader extends Thread
{
	private InputStream input;

	private StringBuilder output = new StringBuilder();

	private Logger logger = Logger.getLogger(getClass().getName());

	public StreamReader(InputStream input)
	{
		this.input = input;
	}

	@Override
	public final void run()
	{
		try
		{
			Reader reader = new InputStreamReader(input);
			char[] buffer = new char[1024];
			int count;
			while ((count = reader.read(buffer)) != -1)
			{
				synchronized (output)
				{
					output.append(buffer, 0, count);
				}
			}
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
		}
	}

	/** @return what the stream gave so far */
	public final String getOutput()
	{
		synchronized (output)
		{
			return output.toString();
		}
	}
}
