/*
 * Builds and runs one deck's playlist panel, a scrolled track table backed by a PlayList store.
 * The constructor wires the table, scroll pane, drop target and mouse handler, then applies skin
 * geometry and theme colours. Import methods collect files from choosers, folders or an iTunes
 * library and pass lists to addTracks, which hands them to a background add task. Shuffle and
 * distribute methods rebuild the store or move tracks between the left and right decks' tables.
 * Other decks' panels are reached through the shared main frame model.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Panel that holds a Playlist
 */
public final class PlaylistPanel extends JPanel implements ActionListener {
    /**
     * Package-visible so other decks' panels can reach this panel's deck, store and table
     * directly, as distributeTracks does through playlistPanel.table.
     */
    SoundPlayer deck;
    PlayList store;
    PlayListTable table;
    Logger logger;
    private SkinManager skin;
    /**
     * Deck number, used to pick this deck's bounds and table x/y attributes from the skin.
     */
    private int index;
    private JScrollPane scrollPane;
    private PlaylistMouseHandler mouseHandler;
    private ITunesChooser iTunesChooser;
    /**
     * This initializer runs only after the JPanel superclass constructor has returned, so the
     * JPanel constructor sees this field as null.
     */
    private Playlist playlist = new Playlist(this);

    public PlaylistPanel(final SoundPlayer newDeck) {
      // Declared but not applied anywhere in this constructor; the panel's real size comes from
      // the skin bounds.
      final Dimension defaultSize = new Dimension(355, 160);
      logger = Logger.getLogger(getClass().getName());
      skin = SkinManager.getInstance();
        deck = newDeck;
        index = deck.deck.getIndex();
        // With no layout manager, the scroll pane shows only once loadSkin gives the panel and its
        // children explicit bounds and sizes.
        setLayout(null);
        setOpaque(false);
        store = new PlayerPlaylist(newDeck.deck.getIndex());
        table = new PlayListTable(newDeck, this);
        scrollPane = new ListScrollPane(table);
        scrollPane.setDropTarget(new PlayListDropTarget(scrollPane));
        mouseHandler = new PlaylistMouseHandler(table);
        scrollPane.addMouseListener(mouseHandler);
        add(scrollPane);

        // The loader thread is created but never started.
        new Thread(new LastDirectoryLoader(this));
        // Runs last because it sizes and places the table and scroll pane, which must exist by
        // now.
        loadSkin();
    }

    /**
     * Load the skin.
     */
    private void loadSkin() {

        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }

        logger.info("Skin Playlists...");
        try {

            // Every lookup below can hit a missing element or attribute; the resulting exception
            // is caught, logged, and skinning falls through to the theme colours.
            Element playlistElement = skin.getElement("dualsoundplayer/soundplayer/playlist");

            // The deck index is passed as a string key, so deck 1 reads the bounds stored for "1".
            SkinBinder.applyPanelSettings(this, SkinBinder.parseBounds(playlistElement, index + ""));
            
            Element tableElement = playlistElement.getChild("table");
            Element settings = tableElement.getChild("settings");

            Attribute tableWidth = settings.getAttribute("width");
            Attribute tableHeight = settings.getAttribute("height");

            // The table and scroll pane get the same width and height from the skin settings.
            table.setSize(new Dimension(tableWidth.getIntValue(), tableHeight.getIntValue()));
            scrollPane.setSize(new Dimension(tableWidth.getIntValue(), tableHeight.getIntValue()));

            // Per-deck attribute names: for index 1 these are "x1" and "y1".
            Attribute locatioX = settings.getAttribute("x" + this.index);
            Attribute locatioY = settings.getAttribute("y" + this.index);

            table.setLocation(locatioX.getIntValue(), locatioY.getIntValue());
            
        } catch (Exception e) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't skin playlist. ->", e);
        }
        
        // Applied even when the skin lookup failed, so the theme colours still take effect.
        scrollPane.getViewport().setBackground(Theme.playlistBackground);
        
        Border border;
        
        // A null theme border colour means no visible border, given as a zero-width empty border.
        if (Theme.playlistBorderColor == null) {
            border = BorderFactory.createEmptyBorder(0, 0, 0, 0);
        } else {
            border = BorderFactory.createLineBorder(Theme.playlistBorderColor);
        }
        
        scrollPane.setBorder(border);
    }

    public final PlayList getStore() {
        return store;
    }


    public final BasePlaylistView getTable() {
        return table;
    }

    public final BasePlaylistView getPlaylistView() {
        return table;
    }

    public final Playlist getPlaylist() {
        return playlist;
    }

    public final SoundPlayer getDeck() {
        return deck;
    }

    public final void actionPerformed(final ActionEvent e) {
        final String command = e.getActionCommand();
        // Only the save button command is handled; any other command is ignored.
        if (command.equals("soundplayer,playlist,b_save")) {
            savePlaylist();
        }
    }

    public final void openEditDialog() {
        CddbLookupDialog edit = new CddbLookupDialog(table);
        edit.setVisible(true);
    }

    public final void importFiles() {
        // Multi-selection is enabled so several files or folders can be imported at once.
        LoadDirectoryChooser loadDirectoryChooser = LoadDirectoryChooser.loadLastDirectory();
        loadDirectoryChooser.setMultiSelectionEnabled(true);
        final File[] list = loadDirectoryChooser.chooseFiles(MainFrame.getInstance());
        if (list != null) {
            for (File selFile : list) {
                // Read from the chooser after the dialog closes, so every started import uses the
                // same include-subfolders choice.
                boolean recursive = loadDirectoryChooser.isIncludeSubDirs();

                // One thread per selected entry; imports run at the same time and are not joined
                // here.
                final Thread importer = new Thread(new FileImportTask(this, selFile, recursive));
                importer.start();
            }
        }
    }

    public final void chooseAndAddFolder() {
        final MultiAudioOpenChooser chooser = MultiAudioOpenChooser.getInstance(SystemPreferences.getInstance().getLastDirectory());
        // Restricts the chooser to files; the chosen files go straight to addTracks.
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File[] files = chooser.chooseFiles();
        if (files != null) {
            addTracks(Arrays.asList(files));
        }
    }

    public final void addTracks(List fileList) {
        if (fileList != null) {
            // The wait cursor covers only the setup and the execute call; the default cursor comes
            // back as soon as execute returns.
            MainFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The deck's current track is captured before the add and handed to the completion
            // listener.
            TrackEntry playlist = deck.currentTrack;

            AddFilesTask task = new AddFilesTask(store, fileList, true);
            task.addPropertyChangeListener(new AddCompletionListener(this, playlist));
            // The dialog is created from the task before it executes, so it can follow the task
            // from its start.
            new AddFilesDialog(task);
            task.execute();
            MainFrame.getInstance().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Opens the ITunesChooser
     */
    public final void importFromITunes() {
        iTunesChooser = new ITunesChooser();
        Translations translations = ComponentFactory.getTranslations();

        iTunesChooser.setTitle(translations.getText("general/dialogs/jdialog[@id='itunes_chooser']/title"));
        iTunesChooser.setAddText(translations.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='add']/text"));
        iTunesChooser.setCancelText(translations.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='cancel']/text"));
        iTunesChooser.setStatusText(translations.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='statusTextNoOfItems']"));
        iTunesChooser.setLibraryText(translations.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='iTunesLibrary']"));
        iTunesChooser.setSearchText(translations.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='search']"));
        iTunesChooser.setNoItunesText(translations.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='no_itunes_found']"));
        iTunesChooser.setUnknownFormatText(translations.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='unknown_library_format']"));

        // These labels are assigned to Column constants, so every view that reads them sees the
        // new text.
        Column.TITLE.label = translations.getText("soundplayer/playlist/jlabel[@id='col_title']");
        Column.ARTIST.label = translations.getText("soundplayer/playlist/jlabel[@id='col_artist']");
        Column.LENGTH.label = translations.getText("soundplayer/playlist/jlabel[@id='col_length']");
        Column.GENRE.label = translations.getText("soundplayer/playlist/jlabel[@id='col_genre']");

        iTunesChooser.setITunesLocation(SystemPreferences.getInstance().fa_getITunesLocation());

        // The dialog is parented to the first frame that the JFrame.getFrames array returns.
        int result = iTunesChooser.showDialog(JFrame.getFrames()[0]);

        // Tracks are added only when the dialog returns OK and gave back a selection.
        if (result == JOptionPane.OK_OPTION) {
            ArrayList foundFiles = iTunesChooser.getSelectedTracks();
            if (foundFiles != null) {
                addTracks(foundFiles);
            }
        }
    }

    public final void importFolder() {
        MultiSupportedOpenChooser loadDirectoryChooser =
                MultiSupportedOpenChooser.getInstance(SystemPreferences.getInstance().getLastDirectory());

        File[] list = loadDirectoryChooser.chooseFiles();
        if (list != null) {
            addTracks(Arrays.asList(list));
        }
    }

    public final void resetAll() {

        ArrayList tracks = table.getItems();
        // Each item is cast to Track and its play count set to zero; the table is not refreshed
        // here.
        for (Iterator i = tracks.iterator(); i.hasNext();) {
            Track track = (Track) i.next();
            track.setPlayCount(0);

        }
    }

    public final PlaylistMouseHandler getMouseHandler() {
        return mouseHandler;
    }

    public final void refresh() {
        table.resetLayout();
    }

    public final void savePlaylist() {
        SaveFileChooser2 saveFileChooser = SaveFileChooser2.getInstance();
        saveFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File saveFile = saveFileChooser.chooseFile();
        if (saveFile != null) {

            try {
                // The directory is stored before saving, so it is kept even if store.save then
                // throws.
                SystemPreferences.getInstance().setLastSaveDirectory(saveFile);
                store.save(saveFile);
            } catch (IOException ex) {
                logger.log(Level.WARNING, "Error while saving playlist (m3u)", ex);
            }
        }
    }

    /** Puts the tracks of the playlist in a random order. */
    public final void shuffle() {
        // The tracks are read from the table before the store is cleared, so the list still holds
        // every entry to re-add in its new order.
        ArrayList entries = table.getAllTracks();
        Collections.shuffle(entries);
        store.clear();
        for (Object entry : entries) {
            store.addEntry((TrackEntry) entry);
        }
        table.refreshTable();
    }

    public final void reset() {
        PlayListTable.doNothing();
    }

    public final void refreshAll() {
        // The store refreshes first so the table redraws from the updated data.
        store.refresh();
        table.refreshTable();
    }

    public final void distributeTracks() {
        SoundPlayer leftPlayer = MainFrame.getInstance().getModel().leftPlayer;
        SoundPlayer rightPlayer = MainFrame.getInstance().getModel().rightPlayer;

        // Only the selected rows of this deck's table are distributed.
        TrackEntry[] entries = ((BasePlaylistView) this.table).getSelectedItems();

        BasePlaylistView left = leftPlayer.playlistPanel.table;
        BasePlaylistView right = rightPlayer.playlistPanel.table;


        // Row counts are taken before any move so a deck that started empty can be told apart
        // afterwards.
        int leftPreviousSize = left.getTableModel().getRowCount();
        int rightPreviousSize = right.getTableModel().getRowCount();

        // toLeft is false when this panel's table is the left deck's, so tracks move from left to
        // right; otherwise they move from right to left.
        boolean toLeft = left.equals(this.table) ? false : true;

        for (int i = 0; i < entries.length; i++) {
            TrackEntry entry = entries[i];
            // Odd positions move, even ones stay: with five selected tracks on the left deck,
            // tracks 1 and 3 go to the right deck and tracks 0, 2 and 4 remain.
            if ((i % 2) != 0) {
                if (toLeft == false) {
                    left.removeTrack(entry, false, false);
                    right.addTrack(entry);
                } else {
                    right.removeTrack(entry, false, false);
                    left.addTrack(entry);
                }
            }
        }
        left.refreshTable();
        right.refreshTable();

        // A deck that was empty before the move loads its first row, so it gets a track right
        // away.
        if (leftPreviousSize == 0) {
            leftPlayer.loadTrack(left.getItemAt(0), new PropertyChangeListener[0]);
        }
        if (rightPreviousSize == 0) {
            rightPlayer.loadTrack(right.getItemAt(0), new PropertyChangeListener[0]);
        }

    }

    public final void shuffleTracks() {
        SoundPlayer leftPlayer = MainFrame.getInstance().getModel().leftPlayer;
        SoundPlayer rightPlayer = MainFrame.getInstance().getModel().rightPlayer;

        BasePlaylistView left = leftPlayer.playlistPanel.table;
        BasePlaylistView right = rightPlayer.playlistPanel.table;

        // Unlike distributeTracks, this works on every track in this deck's table, not only the
        // selection.
        ArrayList entries = this.table.getAllTracks();

        int leftPreviousSize = left.getTableModel().getRowCount();
        int rightPreviousSize = right.getTableModel().getRowCount();

        boolean toLeft = left.equals(this.table) ? false : true;

        // The shuffle happens first, so which tracks land on odd counter positions, and thus move,
        // is random.
        Collections.shuffle(entries);
        int counter = 0;
        for (Iterator it = entries.iterator(); it.hasNext();) {
            TrackEntry entry = (TrackEntry) it.next();

            if ((counter % 2) != 0) {
                if (toLeft == false) {
                    left.removeTrack(entry, false, false);
                    right.addTrack(entry);
                } else {
                    right.removeTrack(entry, false, false);
                    left.addTrack(entry);
                }
            }
            // The counter counts every entry in the shuffled list, not just the ones moved, so the
            // odd and even split follows list position.
            counter++;
        }
        left.refreshTable();
        right.refreshTable();

        if (leftPreviousSize == 0) {
            leftPlayer.loadTrack(left.getItemAt(0), new PropertyChangeListener[0]);
        }
        if (rightPreviousSize == 0) {
            rightPlayer.loadTrack(right.getItemAt(0), new PropertyChangeListener[0]);
        }
    }

    @Override
    public final void updateUI() {
        // The JPanel constructor calls updateUI before this class's fields are set, so skin is
        // still null then; the guard skips skinning until the constructor has run, and later
        // look-and-feel updates re-apply the skin.
        if (skin != null) {
            loadSkin();
        }
    }
}
