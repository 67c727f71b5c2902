package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the "Import" button
 */
final class ImportButtonListener implements ActionListener
{
    /**
     * Creates a new import button listener
     */
    ImportButtonListener( ImportFileArchiveDialog importer )
    {
        this.importer = importer;
    }


    /**
     * Starts the import process
     */
    public final void actionPerformed( ActionEvent e )
    {
        importer.runImport();
    }


    /**
     * The file archive importer
     */
    private ImportFileArchiveDialog importer;

}
