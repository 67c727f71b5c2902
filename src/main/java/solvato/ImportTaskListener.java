package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/**
 * This listener waits for the end of the import task.
 */
final class ImportTaskListener implements PropertyChangeListener
{
    /**
     * Creates a new task listener
     * @param importer the file archive importer
     * @param task the worker with the import task
     */
    ImportTaskListener( ImportFileArchiveDialog importer, ImportArchiveWorker task )
    {
        this.importer = importer;
        this.task = task;
    }


    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public final void propertyChange( PropertyChangeEvent event )
    {
        if( event.getPropertyName().equals( "task_done" ) )
        {
            // The import task has finished
            importer.dialog.dispose();
            boolean result = false;
            try
            {
                result = (Boolean) task.get();
            }
            catch( InterruptedException ex )
            {
                importer.log.log( Level.WARNING, "", ex );
            }
            catch( ExecutionException ex )
            {
                importer.log.log( Level.WARNING, "", ex );
            }
            if( !result )
            {
                String title = Translations.getInstance().getText( "filearchive/dialogs/jdialog[@id='filearchive_importer_error']/title" );
                String msg = Translations.getInstance().getText( "filearchive/dialogs/jdialog[@id='filearchive_importer_error']/message" );
                WindowUtils.showError( importer.dialog, msg, title );
            }
        }
    }


    /**
     * The worker to run the import task
     */
    private ImportArchiveWorker task;

    /**
     * The file archive importer
     */
    private ImportFileArchiveDialog importer;

}
