package solvato;

/**
 * A group read from another program's archive (a BPM-Studio group file): its name and its full name
 * ("Group.Sub") that tells where it belongs.
 */
public final class ImportGroup extends Folder
{
	private String fullName;

	public ImportGroup()
	{
		super();
	}

	public ImportGroup(String name, String fullName)
	{
		super(name);
		this.fullName = fullName;
	}

	public final String getFullName()
	{
		return fullName;
	}
}
