package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Simple parametrizable dialog which executes a given worker in the background
 * and displays a simple indeterminate progress bar
 *
 */
public final class SimpleWorkerDialog extends WorkerProgressDialog2 
{
	/** the title for the dialog's title bar */
	private String title;
	
	/** the message to display on the dialog */
	private String message;
	
	/**
	 * Create a new SimpleWorkerDialog
	 * 
	 * @param worker the worker to execute
	 * @param title the title for the dialog's title bar
	 * @param message the message to display
	 */
	public SimpleWorkerDialog(SwingWorker worker, String title, String message)
	{
		super(worker);
		this.title = title;
		this.message = message;
		initialize();
	}

	/**
	 * Create a new SimpleWorkerDialog as a child of a frame
	 * 
	 * @param worker the worker to execute
	 * @param owner the owning frame
	 * @param title the title for the dialog's title bar
	 * @param message the message to display
	 */
	public SimpleWorkerDialog(SwingWorker worker, Frame owner, String title, String message)
	{
		super(worker, owner);
		this.title = title;
		this.message = message;
		initialize();
	}

	/**
	 * Create a new SimpleWorkerDialog as a child of a dialog
	 * 
	 * @param worker the worker to execute
	 * @param owner the owning dialog
	 * @param title the title for the dialog's title bar
	 * @param message the message to display
	 */
	public SimpleWorkerDialog(SwingWorker worker, Dialog owner, String title, String message)
	{
		super(worker, owner);
		this.title = title;
		this.message = message;
		initialize();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void buildContent() 
	{
		setTitle(this.title);
		
		JPanel panel = new JPanel();

		double layout[][] = { { TableLayout.FILL }, 
	 						  { TableLayout.PREFERRED, 20, TableLayout.PREFERRED, 
	 							20, TableLayout.PREFERRED, TableLayout.FILL }};
		panel.setLayout(new TableLayout(layout));
	
		TextLabel label = new TextLabel(this.message);
		panel.add(label, "0,0");
		
		this.progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
		this.progressBar.setIndeterminate(true);
		panel.add(this.progressBar, "0,2");
		
		RepeatButton button = new RepeatButton();
		Translations.getInstance().bind(button, "general/jbutton[@id='cancel']");
		button.addActionListener(new SimpleWorkerCancelListener(this));
		panel.add(button, "0,4");
		
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		add(panel);
		pack();
	}

}
