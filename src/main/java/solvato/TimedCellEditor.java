package solvato;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Editor für eine JTable mit Timer. Nach 15 Sekunden wird der Editier-Modus
 * für die Zelle automatisch abgebrochen. Außerdem wird der Timer-Wert immer
 * wieder aktualisiert.
 */
public final class TimedCellEditor extends DefaultCellEditor
{
	/**
	 * Timer, der das Editieren der Zelle beendet
	 */
	Timer timer = new Timer(15000, new CellEditorStopListener(this));

	public TimedCellEditor(JTextField field)
	{
		super(field);

		timer.setRepeats(false);
		timer.setInitialDelay(15000);
		timer.start();

		field.addFocusListener(new CellEditorFocusListener(this));
		field.addKeyListener(new CellEditorKeyListener(this));
	}

	public final Component getTableCellEditorComponent(JTable table,
		Object value, boolean isSelected, int row, int column)
	{
		Component c = super.getTableCellEditorComponent(table, value,
			isSelected, row, column);
		((JTextField) c).setBorder((BorderFactory.createMatteBorder(1, 1, 1, 1, Theme.EDITOR_BORDER)));
		return c;
	}
}
