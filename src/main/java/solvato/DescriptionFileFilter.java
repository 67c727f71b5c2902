package solvato;

/**
 * A file filter that names the extension (without the dot) that a chooser appends to a chosen file.
 */
public interface DescriptionFileFilter
{
	public abstract String getDescription2();
}
