package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Simple parametrizable dialog which executes a given worker in the background
 * and displays a simple indeterminate progress bar
 *
 */
public final class SimpleWorkerDialog extends WorkerProgressDialog 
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
	 * {@inheritDoc}
	 */
	@Override
	protected final void initContent() 
	{
		setTitle(this.title);
		
		JPanel panel = new JPanel();

		double layout[][] = { { TableLayout.FILL }, 
	 						  { TableLayout.PREFERRED, 20, TableLayout.PREFERRED, 
	 							20, TableLayout.PREFERRED, TableLayout.FILL }};
		panel.setLayout(new TableLayout(layout));
	
		LabelComponent label = new LabelComponent(this.message);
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
