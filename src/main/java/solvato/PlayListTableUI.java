package solvato;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * The table UI used with a skin other than the default one: the plain basic UI, painted in the skin's colours
 * that the tables set themselves (see FileArchiveTable.refreshLook).
 */
public final class PlayListTableUI extends BasicTableUI
{
    public PlayListTableUI()
    {
        super();
    }
}
