/*
 * Renders FileArchiveTable cells as text, choosing alignment and formatting by the column's model
 * index and uppercasing the result when that preference is set. The constructor registers with the
 * shared system preferences and loads the uppercase flag and locale. Later changes to that flag
 * reload them and repaint the table. The layout and repaint overrides are empty because a renderer
 * only stamps cell images.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Renderer for the cells of the FileArchiveTable.
 */
public final class TableCellRenderer2 extends AntialiasedTableCellRenderer
	implements PreferenceChangeListener
{
	private boolean uppercase;
	private FileArchiveTable table;
	private Locale locale;
	private static DecimalFormat decimalFormat = new NumberFormat();
	
	
	public TableCellRenderer2(FileArchiveTable table)
	{
		Logger.getLogger(getClass().getName());
		this.table = table;
		
		SystemPreferences prefs = SystemPreferences.getInstance();
		prefs.addPreferencesChangeListener(this);
		loadPreferences();
	}

	/**
	 * Diese Methode erzeugt die graphische Komponente um die Zelle zu
	 * rendern.
	 *
	 * @param table
	 *            Tabelle über die das Event erzeugt wurde.
	 * @param value
	 *            Wert zur Anzeige
	 * @param isSelected
	 *            Zeile ist selektiert?
	 * @param hasFocus
	 *            hat die Zeile den Fokus.
	 * @param row
	 *            Nummer der Zeile
	 * @param column
	 *            Nummer der Spalte
	 * @return Renderer-Component
	 */
	public final Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// Null cells skip the font and alignment steps, so the reused renderer keeps whatever the
		// previous cell left there.
		if (value == null)
		{
			return this;
		}
		
		setFont(table.getFont());
		// Switching on the model index keeps formatting tied to the data column after the user
		// reorders view columns.
		int model = table.convertColumnIndexToModel(column);
		
		switch(model)
		{
		case 3:
		case 4:
		case 5: 
		case 13:
			setHorizontalAlignment(SwingConstants.LEFT);
			break;
			
		default:
			setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		if (model == 14)
		{
			// Column 14 holds Strings, and the value "-1" is shown as an empty cell.
			String text = (String)value;
			if (text.equals("-1"))
			{
				text = "";
			}
			setText(text);
		}
		else if (model == 15)
		{
			String text = "";
			// Column 15 holds Integers: 128 renders as "128 kbit/s", while -1 renders empty.
			int samplingRate = ((Integer)value).intValue();
			if (samplingRate != -1)
			{
				text =  samplingRate + " kbit/s";
			}
			setText(text);
		}
		else if (model == 6)
		{
			setText(decimalFormat.format((Double)value));
		}
		else
		{
			setText(String.valueOf(value));
		}
		
		if (uppercase)
		{
			// Runs after every column branch, so all text is uppercased using the locale from the
			// preferences.
			setText(getText().toUpperCase(locale));
		}

		return this;
	}
	
	public final void preferenceChange(PreferenceChangeEvent event)
	{
		String key = event.getKey();
		// Only the uppercase-font key triggers a reload. Other preference changes are ignored.
		if (key.equals("fa.use_uppercase_font"))
		{
			loadPreferences();
		}
	}

	private void loadPreferences()
	{
		uppercase = SystemPreferences.getInstance().fa_useUpperCaseFontInTable();
		locale = SystemPreferences.getInstance().getLocale();
		if (table != null)
		{
			table.repaint();
		}
	}
	
	public final void validate()
	{
	}

	public final void revalidate()
	{
	}
	
	protected final void firePropertyChange(String propertyName,
											  Object oldValue,
											  Object newValue)
	{
	}

	public final void firePropertyChange(String propertyName, boolean a, boolean b)
	{
	}
	
    public final void repaint(long tm, int a, int b, int c, int d)
    {
    }

    public final void repaint(Rectangle rect)
    {
    }
}
