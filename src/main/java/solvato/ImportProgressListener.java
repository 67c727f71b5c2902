/*
 * Translates property-change events from the import worker into updates of the page's progress
 * bar, log area and import button, keyed by property name. Names that match no branch are ignored.
 * On task_done it reloads the library view and reports how many files were not imported.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

final class ImportProgressListener implements PropertyChangeListener {
    private ImportWorker worker;
    private BpmStudioPage page;

    ImportProgressListener(BpmStudioPage page, ImportWorker worker) {
        this.page = page;
        this.worker = worker;
    }

    public final void propertyChange(PropertyChangeEvent evt) {
        String pn;
        if ((pn = evt.getPropertyName()).equals("precalc_done")) {
            page.progressBar.setIndeterminate(false);

        } else if (pn.equals("progress_max")) {
            // The new values for progress_max and progress_value are unboxed from Integer, so the
            // worker must fire them as Integer objects.
            int value = (Integer) evt.getNewValue();
            page.progressBar.setMaximum(value);
        } else if (pn.equals("progress_value")) {
            int progress = (Integer) evt.getNewValue();
            page.progressBar.setValue(progress);
        } else if (pn.equals("task_done")) {
            page.importer.getImportButton().setEnabled(true);
            ImporterPanel.reloadLibrary();
            int imported = worker.getImportedFiles();
            // The maximum set from progress_max is treated as the total file count, so the
            // difference counts files left out; for example, a maximum of 120 with 117 imported
            // gives 3.
            int nrOfFaf = page.progressBar.getMaximum();
            int diff = nrOfFaf - imported;
            String message = "";
            if (diff == 0) {
                message = "<html><div style=\"width: 300px;\">The filearchive of BPM-Studio was <b>successfully</b> imported into the filearchive of SolvaTo. <br>"
                        + "<br><p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p>"
                        + "<p>Happy Mixing!</p>"
                        + "</div></html>";
            } else {
                message = "<html><div style=\"width: 300px;\">The filearchive of BPM-Studio was <b>successfully</b> imported into the filearchive of SolvaTo. <br>"
                        + "Attention: {1} files couldn't not be imported. <br>"
                        + "<p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p>"
                        + "<p>Happy Mixing!</p>"
                        + "</div></html>";
                message = message.replace("{1}", String.valueOf(diff));
            }
            JOptionPane.showMessageDialog(page.importer, message,
                    "Importing successful", JOptionPane.INFORMATION_MESSAGE);
            return;
        } else if (pn.equals("task.logging")) {
            // Each log line is appended after a newline, so the area begins with an empty first
            // line.
            page.logArea.setText(page.logArea.getText() + "\n" + (String) evt.getNewValue());
        }
    }
}
