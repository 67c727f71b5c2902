/*
 * Runnable that moves focus to the track table and reselects the row remembered by a
 * DeleteFilesWorker, or selects the first row when that index is past the end.
 */
package solvato;

final class FocusRowTask
    implements Runnable
{
    private DeleteFilesWorker table;


    FocusRowTask(DeleteFilesWorker table)
    {
    	this.table = table;
    }

    public final void run()
    {
    	table.table.host.getTrackTable().requestFocus();

    	if (table.selectedRow < table.table.getRowCount())
    		table.table.selectRowAt(table.selectedRow);
    	else 
    		table.table.selectFirstRow();
    }
}
