package solvato;

import java.text.DecimalFormat;

/**
 * The format of the pitch display: a sign and two decimals ("+1.25", "-0.50").
 */
public final class DecimalValueFormat extends DecimalFormat
{
	private static final long serialVersionUID = 1L;

	public DecimalValueFormat()
	{
		super("+0.00;-0.00");
	}
}
