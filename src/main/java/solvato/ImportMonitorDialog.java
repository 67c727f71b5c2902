/*
 * Shows the progress of a running import worker with a label, a percentage bar, the list of chosen
 * playlists with an imported mark, and a cancel button. The constructor only builds the dialog and
 * subscribes ImportMonitorListener to the worker. That listener shows the dialog when the worker
 * starts, updates it from events, and disposes it when the worker is done. The dialog must
 * therefore exist before the worker is executed, or the STARTED event that shows it can be missed.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

import org.jdesktop.swingworker.SwingWorker;

/**
 * 
 *  ===============================
 *     Dialog for iTunes Import Monitoring
 *  ===============================
 * 
 */

public final class ImportMonitorDialog extends AutoSizeDialog {

    
    private SwingWorker worker;

    private Translations localization = Translations.getInstance();
    
    private JPanel panel;
    
    JProgressBar progressBar;
    
    /**
     * The same PlaylistItem sequence the worker imports, because the worker's pp index is looked
     * up in it.
     */
    Vector items;
    
    JList list;
    
    public ImportMonitorDialog(Vector items, SwingWorker worker){
        this.items = items;
        this.worker = worker;
        setTitle(localization.getString(
                "filearchive/dialogs/dialog[@id='itunes_importer_monitor']/title"));
        setLocationRelativeTo(null);
        setSize(500, 450);
        panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.add(panel);

        /* get table layout */
        double tableLayout[][] = { 
                {TableLayout.FILL},
                {TableLayout.PREFERRED, TableLayout.PREFERRED, 10, TableLayout.FILL, 10, TableLayout.PREFERRED}};
        TableLayout layout = new TableLayout(tableLayout);
        layout.setVGap(4);

        /* apply table layout */
        panel.setLayout(layout);
        
        /* 
         * add import status label
         */
        
        TextLabel importLabel = new TextLabel("Import Track");
        localization.localize(importLabel, 
                "filearchive/dialogs/dialog[@id='itunes_importer_monitor']/jlabel[@id='import_track']");
        panel.add(importLabel, "0,0");
        
        /*
         * add progress bar
         */
        
        progressBar = new JProgressBar(0, 100);
        progressBar.setStringPainted(true);
        panel.add(progressBar, "0,1");

        /*
         * add playlists progress list
         */
        
        JList myList = new JList();
        myList.setEnabled(true);
        myList.setListData(items);
        myList.setCellRenderer(new PlaylistIconRenderer());
        list = myList;
        panel.add(new JScrollPane(list), "0,3");
        
        /*
         * add cancel button
         */
        
        ShortcutButton cancelButton = new ShortcutButton();
        localization.localizeButton(cancelButton,
        	    "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CancelImportListener(this));
        panel.add(cancelButton, "0,5");
        
        repackKeepingWidth();
        
        /*
         * attach property change listener to SwingWorker object
         */
        worker.addPropertyChangeListener(new ImportMonitorListener(this));
    }
    
    public void cancel(){
        // Passing false lets the background thread keep running until its next isCancelled check,
        // between tracks or playlists.
        worker.cancel(false);
        this.dispose();
    }
}
