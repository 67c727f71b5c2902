package solvato;

/**
	This exception signals that no property file was specified.
*/
public final class PropertyFileException extends Exception
{
	/** This method prints the stack trace followed by a hint onto System.out. */
	public final void printStackTrace()
	{
		super.printStackTrace();
		System.out.println("Please specify the property file.");
	}
}
