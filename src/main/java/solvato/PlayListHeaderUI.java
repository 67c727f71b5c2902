package solvato;

import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * The table header UI used with a skin other than the default one: the plain basic header in the skin's header colours.
 */
public final class PlayListHeaderUI extends BasicTableHeaderUI
{
    private JTable table;

    public PlayListHeaderUI(JTable table)
    {
        super();
        this.table = table;
    }

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        header.setBackground(Theme.headerBackground);
        header.setForeground(Theme.headerForeground);
        header.setFont(table.getFont());
    }
}
