package solvato;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds numbers for display (BPM, dB, fading duration).
 */
public final class NumberRounder
{
	private NumberRounder()
	{
	}

	/** @return the value rounded half up to the given number of decimals */
	public static double round(double value, int decimals)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
		{
			return value;
		}
		return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}
}
