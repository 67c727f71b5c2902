/*
 * Loads the iTunes library into a sortable table inside a modal dialog, then reports which
 * selected tracks are local files. showDialog first calls loadLibrary; it opens the dialog only
 * when no error text comes back, and it blocks until a button hides it. Each edit of the search
 * field resets the sorter's row filter and refreshes the status count. Because the filter and
 * sorting reorder rows, view rows are mapped back to the tracks list. The labels and error texts
 * must be set through the setters before showDialog.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

/**
 * Dialog that lists the tracks of the iTunes library, so that some of them can be added to a deck playlist.
 * Typing in the search field keeps the tracks whose title, artist or genre contain the text.
 */
public final class ITunesChooser extends JDialog implements ActionListener, DocumentListener {

    private File iTunesLocation;
    /**
     * Holds the ITunesTrack objects; the model's row indices are positions in this list, and
     * loadLibrary replaces the whole list.
     */
    private ArrayList tracks = new ArrayList();
    private final TrackModel model = new TrackModel();
    private final JTable table = new JTable(model);
    /**
     * View rows can differ from model rows once sorted or filtered, so selections must be
     * converted before indexing tracks.
     */
    private final TableRowSorter<TrackModel> sorter = new TableRowSorter<TrackModel>(model);
    private final JTextField searchField = new JTextField(20);
    private final JLabel libraryLabel = new JLabel();
    private final JLabel searchLabel = new JLabel();
    private final JLabel statusLabel = new JLabel();
    private final JButton addButton = new JButton();
    private final JButton cancelButton = new JButton();
    private String statusText = "";
    private String noItunesText = "";
    private String unknownFormatText = "";
    /**
     * Starts as cancel, so closing the window by its title bar, which only hides it, reports
     * cancel.
     */
    private int result = JOptionPane.CANCEL_OPTION;

    public ITunesChooser() {
        // Modal with no owner frame; setVisible(true) in showDialog blocks until actionPerformed
        // hides the dialog.
        super((Frame) null, true);
        table.setRowSorter(sorter);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(libraryLabel);
        top.add(searchLabel);
        top.add(searchField);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(statusLabel);
        buttons.add(addButton);
        buttons.add(cancelButton);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new ListScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addButton.addActionListener(this);
        cancelButton.addActionListener(this);
        searchField.getDocument().addDocumentListener(this);
        setSize(600, 400);
    }

    public final void setAddText(String text) { addButton.setText(text); }
    public final void setCancelText(String text) { cancelButton.setText(text); }
    public final void setStatusText(String text) { statusText = text; }
    public final void setLibraryText(String text) { libraryLabel.setText(text); }
    public final void setSearchText(String text) { searchLabel.setText(text); }
    public final void setNoItunesText(String text) { noItunesText = text; }
    public final void setUnknownFormatText(String text) { unknownFormatText = text; }

    public final void setITunesLocation(File location) {
        this.iTunesLocation = location;
    }

    /**
     * Reads the library and shows the dialog.
     * @return JOptionPane.OK_OPTION if tracks are to be added
     */
    public final int showDialog(Frame parent) {
        String message = loadLibrary();
        if (message != null) {
            // The dialog is never shown on a load error, so result stays at cancel.
            JOptionPane.showMessageDialog(parent, message, getTitle(), JOptionPane.ERROR_MESSAGE);
            return JOptionPane.CANCEL_OPTION;
        }
        setLocationRelativeTo(parent);
        setVisible(true);
        return result;
    }

    /**
     * Reads the library file into the table.
     * @return the error text, or null when the library was read
     */
    final String loadLibrary() {
        if (iTunesLocation == null || !iTunesLocation.exists()) {
            // If the setter was never called, this returns an empty string, which is still
            // non-null and so still counts as an error.
            return noItunesText;
        }
        ITunesLibrary library = ITunesLibrary.getInstance();
        if (!library.loadLibrary(iTunesLocation)) {
            return unknownFormatText;
        }
        tracks = library.getTracks();
        // Structure, not just data, is signaled, so the table rebuilds its columns as well as its
        // rows.
        model.fireTableStructureChanged();
        updateStatus();
        return null;
    }

    /**
     * @return the files of the selected tracks that are local files
     */
    public final ArrayList<File> getSelectedTracks() {
        ArrayList<File> files = new ArrayList<File>();
        // Selected rows are view indices. Each is converted to a model index before looking up the
        // track, and tracks with no local file path are skipped, so the result can be shorter than
        // the selection.
        for (int row : table.getSelectedRows()) {
            String path = ((ITunesTrack) tracks.get(table.convertRowIndexToModel(row))).getFilePath();
            if (path != null) {
                files.add(new File(path));
            }
        }
        return files;
    }

    public final void actionPerformed(ActionEvent e) {
        // Any source other than the add button counts as cancel.
        result = e.getSource() == addButton ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION;
        setVisible(false);
        dispose();
    }

    public final void insertUpdate(DocumentEvent e) { filter(); }
    public final void removeUpdate(DocumentEvent e) { filter(); }
    public final void changedUpdate(DocumentEvent e) { filter(); }

    private void filter() {
        String text = searchField.getText().trim();
        // Blank text removes the filter. Otherwise Pattern.quote makes the text literal and (?i)
        // ignores case, so "a.b" matches only "a.b" and "rock" matches "Rock" anywhere in model
        // columns 0, 1 or 3.
        sorter.setRowFilter(text.length() == 0 ? null
                : RowFilter.<TrackModel, Integer>regexFilter("(?i)" + Pattern.quote(text), 0, 1, 3));
        updateStatus();
    }

    private void updateStatus() {
        // The table's row count is the filtered view count, so 1200 tracks filtered down to 37
        // shows the status text followed by 37.
        statusLabel.setText(statusText + " " + table.getRowCount());
    }

    /** The tracks of the library, one row each. */
    private final class TrackModel extends AbstractTableModel {
        public int getRowCount() {
            // Read from the current tracks list, so it follows loadLibrary's replacement.
            return tracks.size();
        }

        public int getColumnCount() {
            return Column.values().length;
        }

        @Override
        public String getColumnName(int column) {
            return Column.values()[column].label;
        }

        public Object getValueAt(int row, int column) {
            ITunesTrack track = (ITunesTrack) tracks.get(row);
            switch (Column.values()[column]) {
                case TITLE: return track.name;
                case ARTIST: return track.artist;
                // totalTime is treated as milliseconds: 245000 becomes 245 s and shows as "04:05".
                // Minutes are only padded, so 100 or more minutes show three digits.
                case LENGTH: return String.format("%02d:%02d", (track.totalTime / 1000) / 60, (track.totalTime / 1000) % 60);
                // Genre, and any column not matched above, takes this branch.
                default: return track.genre;
            }
        }
    }
}
