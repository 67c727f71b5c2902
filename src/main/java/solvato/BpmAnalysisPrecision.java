package solvato;

/**
 * A precision of the engine's BPM analysis, offered in the mixing settings; its value is stored in
 * the preferences.
 */
public enum BpmAnalysisPrecision
{
	HIGH(2, "High");

	public int value;

	private String label;

	private BpmAnalysisPrecision(int value, String label)
	{
		this.value = value;
		this.label = label;
	}

	@Override
	public final String toString()
	{
		return label;
	}
}
