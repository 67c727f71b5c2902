package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A progress dialog which listens for progress status events
 *
 */
public abstract class WorkerProgressDialog extends BaseDialog implements PropertyChangeListener 
{
	/** the swing worker to execute */
	private SwingWorker worker;
	
	/** the progress bar displaying the processing status */
	protected JProgressBar progressBar;
	
	/**
	 * Create a new WorkerProgressDialog
	 * 
	 * @param worker the worker
	 */
	public WorkerProgressDialog(SwingWorker worker)
	{
		this.worker = worker;
	}

	/**
	 * Initializes the content of the dialog.
	 * This method will be invoked when the dialog is initialized
	 */
	protected abstract void initContent();
	
	/**
	 * Initializes the dialog and registers it as listener on the worker
	 */
	protected final void initialize() 
	{
		initContent();
		
		//close the dialog when the window is closed
		addWindowListener(new WorkerDialogCloseListener(this));
		setLocationRelativeTo(null);
		this.worker.addPropertyChangeListener(this);
		this.progressBar.setIndeterminate(true);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if ("progress_value".equals(evt.getPropertyName()))
		{
			int value = (Integer)evt.getNewValue();
			this.progressBar.setValue(value);
			this.progressBar.setString(value + " / " + this.progressBar.getMaximum() + " items");
		}
		else if ("precalc_done".equals(evt.getPropertyName()))
		{
			this.progressBar.setIndeterminate(false);
		}
		else if ("progress_max".equals(evt.getPropertyName()))
		{
			this.progressBar.setMaximum((Integer)evt.getNewValue());
		}
		else if ("task_done".equals(evt.getPropertyName()) || 
				SwingHelper.isDone(evt))
		{
			//the worker has finished its task
			dispose();
		}
	}
	
	/**
	 * Close the dialog
	 */
	protected final void closeDialog()
	{
		dispose();
	}
	
	/**
	 * Show the dialog and start execution of the worker
	 */
	public final void showAndRun()
	{
		//open the dialog and start execution of the worker
		setVisible(true);
		this.worker.execute();
	}
}
