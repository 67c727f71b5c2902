/*
 * Builds and shows a resizable frame in which the user ticks the iTunes playlists to import. The
 * constructor lays out a label, a scrolling area that LibraryLoadPanel fills asynchronously,
 * select-all and select-none links, and import and cancel buttons. It then starts the loader and
 * shows the frame. The loader sets library, items and list, so selectAll, selectNone and
 * selectedPlaylists only work once loading has succeeded. Approval is signalled by firing the
 * dialogApproved property.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.GridLayout;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import org.jdesktop.swingx.JXHyperlink;

/**
 * 
 *  ===============================
 *     Dialog for selection of iTunes playlists
 *  ===============================
 * 
 */
public final class ITunesPlaylistChooser extends JPanel {

    /**
     * The frame that holds this panel; the window-close and import handlers dispose it.
     */
    IconFrame window;

    ITunesLibrary library;
    
    ComponentFactory localization;
    
    JList list;
    
    /**
     * One PlaylistItem per library playlist, in library order; each item's selected flag, not the
     * JList selection, records whether it is ticked.
     */
    Vector items;
    
    ShortcutButton importButton;
    
    /**
     * Property name fired from false to true when the import button is pressed.
     */
    public static String dialogApproved = "dialog_approved";
    
    public ITunesPlaylistChooser(){
        Logger.getLogger(getClass().getName());
        localization = ComponentFactory.getInstance();

        /* create frame */
        window = new IconFrame(localization.getString(
            "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/title"));
        window.addWindowListener(new ChooserWindowListener(this));
        window.setSize(380, 330);
        window.setResizable(true);
        
        /* add ourself to the newly created frame */
        window.add(this);
    
        /* get table layout */
        double tableLayout[][] = { 
                {TableLayout.FILL},
                {TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED, TableLayout.PREFERRED}};
        // There is one stretching column, and the rows are the label, the list area that takes
        // spare height, the links row and the buttons row, matching the cells 0,0 to 0,3 used
        // below.
        TableLayout layout = new TableLayout(tableLayout);
        layout.setVGap(10);
    
        /* apply table layout */
        this.setLayout(layout);
    
        /* give us some empty border */
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        /* add label */
        final JLabel label = new JLabel();
        localization.localize(label, 
            "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/jlabel[@id='select_playlist']");
        this.add(label, "0,0");
        
        /* add main panel (playlist list) */
        AsyncPanel loadPanel = new LibraryLoadPanel(this);
        // A single-cell grid lets the list that the loader adds later fill the whole scroll area.
        GridLayout loadLayout = new GridLayout(1, 1);
        loadPanel.setLayout(loadLayout);
        final JScrollPane scroller = new JScrollPane(loadPanel);
        this.add(scroller, "0,1");
        
        /* add select all/none link */
        double layout2[][] = {
                {TableLayout.PREFERRED, 10, TableLayout.PREFERRED},
                {TableLayout.PREFERRED}};
        JPanel panel = new JPanel(new TableLayout(layout2));
        JXHyperlink selectAll = new JXHyperlink(new SelectAllAction(this));
        selectAll.setText(localization.getString( 
            "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/message[@id='select_all']"));
        JXHyperlink selectNone = new JXHyperlink(new SelectNoneAction(this));
        selectNone.setText(localization.getString( 
            "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']/message[@id='select_none']"));
        panel.add(selectAll, "0,0");
        panel.add(selectNone, "2,0");
        this.add(panel, "0,2");
        
        /* add information panel */
        final JPanel informationPanel = new JPanel();
        this.add(informationPanel, "0,3");
        
        importButton = new ShortcutButton(localization.getString(
            "filearchive/dialogs/dialog[@id='itunes_importer_playlist_chooser']" +
            "/button[@id='import']/label"));
        importButton.addActionListener(new ImportButtonListener2(this));
        informationPanel.add(importButton);
        
        /* add cancel button */
        final ShortcutButton cancelButton = new ShortcutButton();
        localization.localizeButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CancelChooserListener(this));
        informationPanel.add(cancelButton);
        
        // The loader starts only after every component exists, because it enables or disables
        // importButton.
        loadPanel.startWorker();
        
        doLayout();
        
        /* relocate ourself relative to our desktop */
        window.setLocationRelativeTo(null);
        window.setVisible(true);
    }
    
    public final void selectAll(){
        for (PlaylistItem playlistItem : (Vector<PlaylistItem>)items) {
            playlistItem.selected = true;
        }
        // A repaint is needed because only item flags change, and the list model fires no event
        // for that.
        list.repaint();
    }

    public final void selectNone(){
        for (PlaylistItem playlistItem : (Vector<PlaylistItem>)items) {
            playlistItem.selected = false;
        }
       list.repaint();
    }
    
    public final Vector selectedPlaylists(){
        ListModel model = list.getModel();
        // Walks every row of the list model and keeps the ticked items in row order; an empty
        // Vector means nothing is ticked.
        Vector selectedItems = new Vector(model.getSize());
        PlaylistItem playlistItem;
        for(int i=0; i < model.getSize(); i++) {
            playlistItem = (PlaylistItem)model.getElementAt(i);
            if (playlistItem.selected){
                selectedItems.add(playlistItem);
            }
        }
        return selectedItems;
    }
}
