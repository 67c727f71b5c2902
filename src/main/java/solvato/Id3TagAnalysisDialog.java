package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The dialog displaying the ID3 tag analysis progress
 *
 */
public final class Id3TagAnalysisDialog extends JDialog 
{
	/** flag to set when the ID3 tag analysis was cancelled */
	private boolean cancelled = false;

	/** the total number of files to be tagged */
	private int total;

	/** label showing the file which is currently being tagged */
	private TextLabel fileLabel;

	/** label showing the dir which is currently being tagged */
	private TextLabel dirLabel;

	/** progress bar displaying the total progress */
	private JProgressBar progressBar;
	
	/** the analyzed format */
	private String analyzedFormat;
	
	/** the file format */
	private String fileFormat;
	
	/** the dir format */
	private String dirFormat;

	/**
	 * Construct a new ID3 tag analysis progress dialog
	 * 
	 * @param parent the parent frame
	 * @param total the total number of files to be analyzed
	 */
	public Id3TagAnalysisDialog(JFrame parent, int total)
	{
		super(parent);
				
		this.cancelled = false;
		this.total = total;
		
		//if the total number of files is too low just cancel the process
		if (this.total <= 0)
		{
			cancel();
			setLocationRelativeTo(parent);
			return;
		}
				
		Translations translator = Translations.getInstance();
			
		setTitle(translator.getString("general/dialogs/dialog[@id='edit_id3tags_dialog']/title"));
		setLayout(new BorderLayout());
		
		JPanel panel = new JPanel();
		double layout[][] = { { TableLayout.FILL },
       		    			  { TableLayout.PREFERRED, 10, TableLayout.PREFERRED, 
       		    			  	TableLayout.PREFERRED, 22, 22, 10 }};
		TableLayout ly = new TableLayout(layout);
	    ly.setVGap(2);
	    
	    panel.setLayout(ly);
				
		String analyzingLabelString = translator.getString("general/dialogs/" +
				"dialog[@id='edit_id3tags_dialog']/jlabel[@id='analyzing_x_files']");

		analyzingLabelString = analyzingLabelString.replace("$1", String.valueOf(total));
		
		TextLabel label = new TextLabel(analyzingLabelString);
		panel.add(label, "0,0");
		
		//add the currently analyzed dir label
		this.dirLabel = new TextLabel();
		panel.add(this.dirLabel, "0,2");
		
		//add the currently analyzed file label
		this.fileLabel = new TextLabel();
		panel.add(this.fileLabel, "0,3");
		
		//add the progress bar which indicates the full progress
		JProgressBar bar = new JProgressBar(0, 0, 100);
		bar.setStringPainted(true);
		this.progressBar = bar;
		panel.add(this.progressBar, "0,5");
		
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(panel, BorderLayout.CENTER);

		//create the cancel button panel at the bottom
		panel = new JPanel();
		ShortcutButton button = new ShortcutButton();
		Translations.getInstance().bind(button, "general/jbutton[@id='cancel']");
		button.addActionListener(new ButtonCloseListener(this));
		panel.add(button);
		add(panel, BorderLayout.SOUTH);
		
		this.setSize(500, 180);
		
		this.analyzedFormat = translator.getString("general/dialogs" +
		"/dialog[@id='edit_id3tags_dialog']/jlabel[@id='x_files_analyzed']");
		
		this.fileFormat = translator.getString("general/dialogs" +
		"/dialog[@id='edit_id3tags_dialog']/jlabel[@id='analyzing_file']");
		
		this.dirFormat = translator.getString("general/dialogs" +
		"/dialog[@id='edit_id3tags_dialog']/jlabel[@id='analyzing_dir']");
		
		//update the progress to 0
		updateProgress(0);
		
		addWindowListener(new WindowCloseAdapter(this));
		
		setLocationRelativeTo(parent);
	}

	/**
	 * Cancel the ID3 tag analysis
	 */
	final void cancel()
	{
		this.cancelled = true;
		dispose();
	}
	
	/**
	 * Returns true when the task is cancelled
	 * 
	 * @return true when the task is cancelled
	 */
	public final boolean isCancelled()
	{
		return this.cancelled;
	}
	
	/**
	 * Shows the given file in the info labels
	 * 
	 * @param track the currently handled track
	 */
	public final void showFileInfo(Track track)
	{
		File dir = track.getFile().getParentFile();
		if (dir.isDirectory())
		{
			this.dirLabel.setText(this.dirFormat.concat(" ").concat(dir.getAbsolutePath()));
			this.dirLabel.setToolTipText(this.dirLabel.getText());
		}
		
		this.fileLabel.setText(this.fileFormat.concat(" ").concat(track.getFile().getName()));
		this.fileLabel.setToolTipText(this.fileLabel.getText());
	}

	/**
	 * Update the progress of the ID3 tag analysis task
	 * 
	 * @param currentFile the number of the file which has been analyzed
	 */
	public final void updateProgress(int currentFile)
	{
		int value = currentFile * 100 / this.total;
		this.progressBar.setValue(value);
		
		String format = this.analyzedFormat.replace("$1", 
				String.valueOf(currentFile) + "/" + String.valueOf(this.total));
		this.progressBar.setString(format);
		
		//if the progress bar has reached 100% - close the dialog
		if (value >= 100)
		{
			dispose();
		}
	}
}
