package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the file path fields while the "change file path" check-box is selected
 */
final class FilePathToggleListener implements ItemListener
{
    /**
     * Creates a new toggle listener
     */
    FilePathToggleListener( ImportFileArchiveDialog importer )
    {
        this.importer = importer;
    }


    /**
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public final void itemStateChanged( ItemEvent e )
    {
        importer.filePathFromField.setEnabled( importer.changeFilePathCheck.isSelected() );
        importer.filePathToField.setEnabled( importer.changeFilePathCheck.isSelected() );
    }

    /**
     * The importer
     */
    private ImportFileArchiveDialog importer;

}
