package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the cancel button
 */
final class CancelButtonListener implements ActionListener
{
    /**
     * Creates a new cancel button listener
     */
    CancelButtonListener( ImportFileArchiveDialog importer )
    {
        this.importer = importer;
    }


    /**
     * Closes the importer dialog
     */
    public final void actionPerformed( ActionEvent e )
    {
        importer.dialog.dispose();
    }


    /**
     * The file archive importer
     */
    private ImportFileArchiveDialog importer;

}
