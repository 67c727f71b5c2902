package solvato;

import java.util.Locale;

/**
 * An entry of the language box of the preferences: a locale shown by its own name.
 */
public final class LocaleItem
{
	public Locale locale;

	public LocaleItem(Locale locale)
	{
		this.locale = locale;
	}

	@Override
	public final boolean equals(Object o)
	{
		return (o instanceof LocaleItem) && locale.equals(((LocaleItem) o).locale);
	}

	@Override
	public final int hashCode()
	{
		return locale.hashCode();
	}

	@Override
	public final String toString()
	{
		return locale.getDisplayLanguage(locale);
	}
}
