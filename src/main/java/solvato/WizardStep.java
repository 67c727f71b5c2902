package solvato;

import com.l2fprod.common.swing.JDirectoryChooser;

import javax.swing.JPanel;

/**
 * One page of the importer wizard (ImporterPanel): the panel choosing the source and the panel showing the import.
 */
public abstract class WizardStep extends JPanel
{
	protected ImporterPanel importer;
	JDirectoryChooser directoryChooser;

	public WizardStep(ImporterPanel importer)
	{
		this.importer = importer;
	}

	public abstract JPanel createPathPanel(TaskPane taskPane);

	public abstract JPanel createImportPanel(TaskPane taskPane);

	public abstract void startImport();
}
