/*
 * Builds and drives a progress window for a BackgroundTask that adds files. The panel registers as
 * the task's property listener, lays out directory, file, progress bar and timing labels in a
 * frame, and keeps the frame hidden until the task reports its maximum. Per-file "state_update"
 * events update the labels and bar; "progress_max" sets the bar range, starts a one-second timer
 * and shows the frame; completion stops the timer and disposes the frame. The cancel button and
 * window closing only set the task's aborted flag, and the timer listener receives this panel,
 * whose timing fields are package-visible.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;

/**
 * This dialog is shown, when new files are added to the media library.
 *
 */
public final class AddFilesDialog extends JXPanel implements PropertyChangeListener {
	
	private BaseDialog dialog;
	private JXLabel fileNameLabel;
	private JXLabel parentDirLabel;
    JProgressBar progressBar;
	/**
	 * Fallback title; the constructor replaces it with the resource text, whose {noOfFiles}
	 * placeholder is then replaced with an empty string.
	 */
	private String titleText = "Adding {noOfFiles} Files...";
	private String currentFileText;
	String executionTimeText;
	String remainingTimeText;
	
	private ResourceStore messages = ResourceStore.getInstance();
	
	private JXLabel progressLabel;
	JXLabel elapsedLabel;
	JXLabel remainingLabel;
	private JXLabel titleLabel;
	
    BackgroundTask task;
    private Timer timer;

	/**
	 * Set to the wall-clock time in milliseconds when progress_max arrives; stays 0 until then.
	 */
	long startTime = 0L;	
    /**
     * Static, so every dialog shares this one formatter; the mm:ss pattern shows only minutes and
     * seconds.
     */
    static SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    MovingAverage durationHistory = new MovingAverage(10);
	
    /**
     * @param task the task whose progress is shown
     */
    @SuppressWarnings("unchecked")
    public AddFilesDialog(BackgroundTask task) {

        this.task = task;
        // Registered in the constructor so the listener is in place before the caller starts the
        // task, as ScanDirectoryTask does by calling execute afterwards.
        this.task.addPropertyChangeListener(this);
		
        titleText = messages.getText("filearchive/dialogs/dialog[@id='add_files_to_fa']/title");        
		currentFileText = messages.getText("filearchive/dialogs/dialog[@id='add_files_to_fa']/jlabel[@id='current_file']/text");
		executionTimeText = messages.getText("filearchive/dialogs/dialog[@id='add_files_to_fa']/message[@id='execution_time']");
		remainingTimeText = messages.getText("filearchive/dialogs/dialog[@id='add_files_to_fa']/message[@id='remaining_duration']");

        dialog = new AddFilesFrame(this, MainFrame.getInstance());
        // The placeholder is replaced with an empty string, so the title carries no file count.
        dialog.setTitle(titleText.replace("{noOfFiles}", ""));
        // Closing goes to AddFilesCloseListener, which only aborts the task; the frame is disposed
        // later, when the task reports done.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new AddFilesCloseListener(this));
        dialog.setSize(500, 400);
        
        // First array gives column widths, second row heights: 10 is a fixed margin, PREFERRED
        // sizes to content and FILL takes leftover space; rows are a 50-pixel title, directory,
        // file, spacer, progress bar, durations, filler, buttons and bottom margin.
        double[][] size = {
            {10, TableLayout.PREFERRED, TableLayout.FILL, 10},
            {50, TableLayout.PREFERRED, TableLayout.PREFERRED, 10,
            TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.FILL, 
            TableLayout.PREFERRED, 10}
        };
        
        TableLayout layout = new TableLayout(size);
        layout.setHGap(5);
        layout.setVGap(5);
        setLayout(layout);
		
        this.titleLabel = new JXLabel(dialog.getTitle());
        // Constraint is column1,row1,column2,row2,horizontal,vertical: spans columns 1 to 2 of row
        // 0, left-aligned and vertically centred.
        add(titleLabel, "1,0,2,0,l,c");
                
		TextLabel label = new TextLabel();
		messages.configureLabel(label, "filearchive/dialogs/dialog[@id='add_files_to_fa']/jlabel[@id='current_dir']");
		add(label, "1,1");
		
		this.parentDirLabel = new JXLabel();
		
		add(parentDirLabel, "2,1");

        this.progressLabel = new JXLabel();
        add(progressLabel, "1,2");
        
        this.fileNameLabel = new JXLabel();		
		add(fileNameLabel, "2,2");
        
        progressBar = new JProgressBar();
        progressBar.setStringPainted(true);
        add(progressBar, "1,4,2,4");
        
        JXPanel durationPanel = new JXPanel();
        // The outer FILL columns centre the two timing labels, which sit 10 pixels apart.
        double[][] size3 = {{TableLayout.FILL,
                TableLayout.PREFERRED,
                10,
                TableLayout.PREFERRED,
                TableLayout.FILL},
                {TableLayout.PREFERRED}
                };
        
        durationPanel.setLayout(new TableLayout(size3));
        
		this.elapsedLabel = new JXLabel(executionTimeText);
        durationPanel.add(elapsedLabel, "1,0");

        this.remainingLabel = new JXLabel(remainingTimeText);
        durationPanel.add(remainingLabel, "3,0");

        add(durationPanel, "1,5,2,5");
        
        
        JXPanel buttonPanel = new JXPanel();
        JXButton cancelButton = new JXButton();
        messages.configureButton(cancelButton, "general/jbutton[@id='cancel']");
        
        cancelButton.addActionListener(new AddFilesCancelListener(this));
        buttonPanel.add(cancelButton);
        
        // Spans all four columns, margins included, in row 7.
        add(buttonPanel, "0,7,3,7");
        
        // The frame is laid out and centred on screen here but only made visible once progress_max
        // arrives.
        dialog.add(this);
        dialog.layoutDialog();
		dialog.setLocationRelativeTo(null);        
    }


    /**
     * Updates the dialog from the task's property changes.
     * @param event the property change event
     */
   
	public final void propertyChange(PropertyChangeEvent event) {
		// A state_update carries a FileProgress with the file and its zero-based index; for index
		// 3 of 10 the label shows "3/10" through the {progress} placeholder and the bar is set to
		// 3.
		if (event.getPropertyName().equals("state_update")) {
			FileProgress result = (FileProgress) event.getNewValue();
			String dirName = result.file.getParent();
            setParentDir(dirName);
            progressLabel.setText(
            		currentFileText.replace("{progress}", 
            				result.index + "/" + task.getProgressMax()));
                        
            String fileName = result.file.getName();
            setFileName(fileName);
            progressBar.setValue(result.index);  
			return;
		} 		
		
		// Start notifications need no change to the display.
		if (SwingHelper.isStarted(event)) {
			return;
		}

        if (SwingHelper.isDone(event)) {
        	// The timer is created only when progress_max arrives, so it can still be null here.
        	if (timer != null) {
        		timer.stop();
        	}
        	this.dialog.dispose();
		} else 
		if (event.getPropertyName().equals("progress_max")) {
			this.progressBar.setMaximum(task.getProgressMax());
			dialog.setTitle(titleText.replace("{noOfFiles}", ""));
			titleLabel.setText(dialog.getTitle());
			
			// Created once; a repeated progress_max restarts the same timer and resets startTime,
			// and the zero initial delay makes the first tick immediate, then one every 1000 ms.
			if (timer == null) {
				this.timer = new javax.swing.Timer(1000, new AddFilesTimerListener(this));
				timer.setInitialDelay(0);
				timer.setRepeats(true);				
			}

            startTime = System.currentTimeMillis();
			timer.restart();
			// The first point at which the frame becomes visible.
			dialog.setVisible(true);
		}
    }

    private void setParentDir(String dirName) {
        this.parentDirLabel.setText(dirName);        
    }

    private void setFileName(String fileName) {
        this.fileNameLabel.setText(fileName);
    
    }
}
