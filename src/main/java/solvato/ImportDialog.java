package solvato;

import java.awt.Frame;

/**
 * The import dialog
 */
final class ImportDialog extends AutoSizeDialog
{
    /**
     * Creates a new import dialog
     * @param importer the file archive importer dialog
     * @param parent the parent frame of the dialog
     */
    ImportDialog( ImportFileArchiveDialog importer, Frame parent )
    {
        super( parent );
    }


}
