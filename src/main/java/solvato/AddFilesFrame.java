package solvato;

import java.awt.Frame;

final class AddFilesFrame extends BaseDialog {

    /**
     * Constructor
     * @param filesDialog2 the dialog content
     * @param parent the parent frame
     */
    AddFilesFrame(AddFilesDialog filesDialog2, Frame parent) {

        super(parent);
    }
}
