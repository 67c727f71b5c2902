package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the "browse" button
 */
final class BrowseButtonListener implements ActionListener
{
    /**
     * Creates a new browse button listener
     */
    BrowseButtonListener( ImportFileArchiveDialog importer )
    {
        this.importer = importer;
    }


    /**
     * Opens the file chooser
     */
    public final void actionPerformed( ActionEvent e )
    {
        importer.browseFile();
    }


    /**
     * The file archive importer
     */
    private ImportFileArchiveDialog importer;

}
