/*
 * Lets the user pick the source directory with a directory chooser, writes the choice into the
 * page's path field and its tooltip, and stores it as the last-used directory in preferences.
 */
package solvato;

import com.solvato.importer.dbimporter.DBImporterPreferences;
import com.l2fprod.common.swing.JDirectoryChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class BrowseActionListener2 implements ActionListener {
    private BpmStudioPage page;

    BrowseActionListener2(BpmStudioPage page) {
        this.page = page;
    }

    public final void actionPerformed(ActionEvent event) {
        // The chooser is created lazily on the first click and reused afterwards, so it starts at
        // the saved last directory only that first time.
        if (page.directoryChooser == null) {
            page.directoryChooser = new JDirectoryChooser(DBImporterPreferences.getInstance().getLastDir());
        }
        int option = page.directoryChooser.showOpenDialog(page);
        if (option == JFileChooser.APPROVE_OPTION) {
            File f = page.directoryChooser.getSelectedFile();
            page.pathField.setText(f.getAbsolutePath());
            page.pathField.setToolTipText(f.getAbsolutePath());
            DBImporterPreferences.getInstance().setLastDir(f);
        }
    }
}
