/*
 * Applies the import worker's property changes to the monitor dialog on the event thread.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.swingworker.SwingWorker.StateValue;

final class ImportMonitorListener implements PropertyChangeListener {

    private ImportMonitorDialog monitor;
    
    ImportMonitorListener(ImportMonitorDialog monitor){
        this.monitor = monitor;
    }

    public final void propertyChange(PropertyChangeEvent evt) {
        if ("pgt".equals(evt.getPropertyName())) {
            int progress = (Integer) evt.getNewValue();
            monitor.progressBar.setValue(progress);
        } else if ("pp".equals(evt.getPropertyName())) {
            int playlistIndex = (Integer) evt.getNewValue();
            // pp carries a position in items, and marking that item imported ticks its row through
            // PlaylistIconRenderer.
            PlaylistItem playlistItem = (PlaylistItem)monitor.items.get(playlistIndex);
            playlistItem.imported = true;
            monitor.list.repaint();
        } else if ("pt".equals(evt.getPropertyName())) {
            // pt carries the path of the last added track, which is shown on the bar and also as
            // its tooltip so long paths can be read in full.
            monitor.progressBar.setString((String)evt.getNewValue());
            monitor.progressBar.setToolTipText(monitor.progressBar.getString());
        } else if ("state".equals(evt.getPropertyName())) {
            // state comes from SwingWorker itself: STARTED centres and shows the dialog, and DONE
            // closes it, including after cancellation.
            if(((StateValue)evt.getNewValue()).equals(StateValue.DONE)){
                monitor.dispose();
            } else if (((StateValue)evt.getNewValue()).equals(StateValue.STARTED)){
                monitor.setLocationRelativeTo(null);
                monitor.setVisible(true);
            }
        }        
    }
    
}
