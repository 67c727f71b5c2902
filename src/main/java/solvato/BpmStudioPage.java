/*
 * Wizard step that builds a directory-picker panel, then a progress-and-log panel, and starts a
 * background import from the chosen directory. createPathPanel must run before startImport reads
 * pathField, and createImportPanel must run before startImport touches progressBar. The worker's
 * progress comes back through a property-change listener that writes to the same bar and log area.
 */
package solvato;

import com.solvato.importer.dbimporter.DBImporterPreferences;

import java.awt.Color;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public final class BpmStudioPage extends WizardStep {
	TextField pathField;
	JProgressBar progressBar;
	TextArea logArea;

	public BpmStudioPage(ImporterPanel importer) {
		super(importer);
	}

	@Override
	public final JPanel createPathPanel(TaskPane taskPane) {
		JPanel panel = new JPanel();
		panel.setBackground(Color.white);
		taskPane.setTitle("2. Choose BPM-Studio data directory");
		taskPane.setToolTipText("Choose the directory where the bpm studio filearchive is located (file groups.gps)");
		pathField = new TextField();
		
		// The field is prefilled with the last directory saved in preferences, which the browse
		// listener updates after each approved choice.
		pathField.setText(DBImporterPreferences.getInstance().getLastDir().getAbsolutePath());
		RepeatButton browseButton = new RepeatButton("Browse...");
		browseButton.addActionListener(new BrowseActionListener2(this));
		panel.setLayout(new MigLayout("insets 0 0 0 0", "[10:50:,fill,grow][]", "[]"));
		panel.add(pathField, "grow");
		panel.add(browseButton, "");
		return panel;
	}

	@Override
	public final JPanel createImportPanel(TaskPane taskPane) {
		taskPane.setTitle("3. Importing database of BPM-Studio...");
		JPanel panel = new JPanel();
		panel.setBackground(Color.white);
		progressBar = new JProgressBar();
		logArea = new TextArea();
		logArea.setAutoscrolls(true);
		logArea.setRows(10);
		panel.setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[][fill,grow,10:200:]"));
		panel.add(progressBar, "");
		panel.add(new JScrollPane(logArea), "grow, h 10::");
		return panel;
	}

	@Override
	public final void startImport() {
		progressBar.setIndeterminate(true);
		ImportWorker worker = new ImportWorker();
		worker.setSourceDir(new File(pathField.getText()));
		worker.addPropertyChangeListener(new ImportProgressListener(this, worker));
		worker.execute();
		// The button stays disabled while this import runs, so a second import cannot start; the
		// progress listener re-enables it on task_done.
		importer.importButton.setEnabled(false);
	}
}
