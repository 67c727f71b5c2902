/*
 * Runnable that selects a given row of a FileArchiveTable, or the first row when the index is past
 * the current row count.
 */
package solvato;

final class SelectRowTask2
    implements Runnable
{
    private int row;
    private FileArchiveTable table;


    SelectRowTask2(FileArchiveTable table, int row)
    {
        this.table = table;
        this.row = row;
    }

    public final void run()
    {
        if (row < table.getRowCount())
        {
            table.selectRowAt(row);
        }
        else
        {
            table.selectFirstRow();
        }
    }
}
