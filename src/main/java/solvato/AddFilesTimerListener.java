/*
 * On each timer tick, shows the add-files dialog's elapsed time and an estimated remaining time
 * averaged over the dialog's duration history.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

final class AddFilesTimerListener implements ActionListener {
    
    private AddFilesDialog dialog;

    AddFilesTimerListener(AddFilesDialog owner) {
        this.dialog = owner;
    }

    
	public final void actionPerformed(ActionEvent e) {
    	
    	long current = System.currentTimeMillis();
        long elapsed = (current - dialog.startTime);
		
        dialog.elapsedLabel.setText(dialog.executionTimeText + " " + AddFilesDialog.timeFormat.format(new Date(elapsed)));
        
		int value = dialog.progressBar.getValue();
		
		if (value > 0) {
			// Per-item time times the item count, less elapsed, gives the remaining time: 10000 ms
			// elapsed with 4 of 10 done gives 2500 × 10 = 25000, so 15000 ms remain; elapsed /
			// value is long division, so it truncates to whole milliseconds.
			double meanTimePerItem = (elapsed / value) * dialog.progressBar.getMaximum();
			double duration = meanTimePerItem - elapsed;
			dialog.durationHistory.add(duration);
			dialog.remainingLabel.setText(dialog.remainingTimeText + " ~" + AddFilesDialog.timeFormat.format(new Date((long) dialog.durationHistory.getAverage())));
		}
    }
}
