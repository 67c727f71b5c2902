/*
 * Reloads a FileArchiveTable's model for one Folder off the event thread, then updates the table.
 * doInBackground records the selected row and asks the TrackTableModel to load the group,
 * returning whether the data changed. done fires a data-change event when needed and clears the
 * loading state. It then shows the container or the file-archive panel to suit the group and
 * restores scroll or selection. Finally it focuses the group tree and runs each callback in order.
 */
package solvato;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class RefreshSelectionWorker
    extends SwingWorker
{
    private FileArchiveTable table;
    private Folder group;
    private boolean scrollToTop;
    private boolean scrollToSelection;
    private Runnable[] callbacks;
    private int selectedRow;
    

    RefreshSelectionWorker(FileArchiveTable table,
                           Folder group,
                           boolean scrollToTop,
                           boolean scrollToSelection,
                           Runnable[] callbacks)
    {
        super();
    	
    	selectedRow = -1;
        this.table = table;
        this.group = group;
        this.scrollToTop = scrollToTop;
        this.scrollToSelection = scrollToSelection;
        this.callbacks = callbacks;
    }

    protected final Object doInBackground()
    {
    	// The row is captured before the model reloads, so it can be reselected afterwards.
    	selectedRow = table.getSelectedRow();
        boolean modelChanged = false;

        try
        {
            // A failure while loading is logged and reported as no change.
            modelChanged = ((TrackTableModel)table.getModel()).loadGroup(group);
        }
        catch (Exception e)
        {
            table.logger.log(Level.WARNING, "", e);
        }

        return (modelChanged);
    }


    @Override
    protected final void done()
    {
        Object result;

        try
        {
            result = get();
            if (result == null)
                return;


            boolean isChanged = ((Boolean)result).booleanValue();
            if (isChanged)
                ((TrackTableModel)table.getModel()).fireTableDataChanged();

            // If get throws, done returns from the catch below before this line, so none of the
            // later steps run.
            table.setLoading(false);
            table.host.getGroupTree();
            if (FileArchiveTree.isContainer(group))
            	table.setContainerPanelVisible();
            else
            	table.setFileArchivePanelVisible();
            

            if (scrollToTop)
                table.scrollRowToVisible(0);

            // scrollToSelection takes precedence over reselecting the remembered row, while
            // scrollToTop is applied on its own before it.
            if (scrollToSelection)
                table.scrollToSelectedRow();

            else if (selectedRow != -1)
            {
                table.selectRowAt(selectedRow);
            }

            table.host.getGroupTree().requestFocus();

            // A null array or a callback that throws ends done quietly through the catch below, so
            // later callbacks are skipped.
            for (Runnable callback: callbacks)
            {
                callback.run();
            }
        }
        catch (Exception e)
        {
            return;
        }

    }
}
