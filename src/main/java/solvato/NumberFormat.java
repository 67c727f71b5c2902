package solvato;

import java.text.DecimalFormat;

/**
 * The format of the BPM column of the tables (two decimals).
 */
public final class NumberFormat extends DecimalFormat
{
	private static final long serialVersionUID = 1L;

	public NumberFormat()
	{
		super("0.00");
	}
}
