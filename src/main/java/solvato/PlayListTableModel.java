package solvato;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of a deck playlist: one row per {@link TrackEntry} of the {@link PlayList},
 * in the order of their positions. The rows are read again when the table is refreshed.
 */
public final class PlayListTableModel extends AbstractTableModel {

    private static final String[] COLUMN_IDS = {"col_previewplayer", "col_nr", "col_artist", "col_title", "col_length",
            "col_bpm", "col_rating", "col_genre", "col_hits"};

    private final PlayerManager playerPair;
    private final PlayList playList;
    private final PlayListTable table;
    private ArrayList<TrackEntry> rows;

    public PlayListTableModel(PlayerManager playerPair, PlayList playList, PlayListTable table) {
        this.playerPair = playerPair;
        this.playList = playList;
        this.table = table;
        this.rows = playList.getTracks();
    }

    /** Reads the rows again from the playlist and redraws the table. */
    @Override
    public final void fireTableDataChanged() {
        rows = playList.getTracks();
        super.fireTableDataChanged();
    }

    public final int getRowCount() {
        return rows.size();
    }

    public final int getColumnCount() {
        return COLUMN_IDS.length;
    }

    @Override
    public final String getColumnName(int column) {
        return ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='" + COLUMN_IDS[column] + "']");
    }

    @Override
    public final Class getColumnClass(int column) {
        if (column == 0 || column == 1 || column == 6 || column == 8) {
            return Integer.class;
        }
        return Object.class;
    }

    /** Only the rating can be edited in the playlist. */
    @Override
    public final boolean isCellEditable(int row, int column) {
        return column == 6;
    }

    public final Object getValueAt(int row, int column) {
        TrackEntry entry = getEntry(row);
        if (entry == null) {
            return null;
        }
        switch (column) {
            case 0: return 0;
            case 1: return row + 1;
            case 2: return entry.getArtist();
            case 3: return entry.getGenre();
            case 4: return entry.formatDuration();
            case 5: return entry.getBpm() > 0d ? entry.getBpm() : null;
            case 6: return entry.getTrackIndex();
            case 7: return entry.getDisplayTitle();
            case 8: return entry.getPlayCount();
        }
        return "";
    }

    @Override
    public final void setValueAt(Object value, int row, int column) {
        TrackEntry entry = getEntry(row);
        if (entry != null && column == 6 && value != null) {
            entry.setTrackIndex(((Integer) value).intValue());
            ArchiveManager.getInstance().updateFile(entry);
            fireTableRowsUpdated(row, row);
        }
    }

    public final TrackEntry getEntry(int row) {
        if (row < 0 || row >= rows.size()) {
            return null;
        }
        return rows.get(row);
    }

    /**
     * @return the row of the entry (the same file at the same position), or -1
     */
    public final int indexOf(TrackEntry entry) {
        if (entry == null) {
            return -1;
        }
        for (int i = 0; i < rows.size(); i++) {
            TrackEntry e = rows.get(i);
            if (e.getId() != null && e.getId().equals(entry.getId()) && e.getPosition() == entry.getPosition()) {
                return i;
            }
        }
        return -1;
    }

    /** Removes every entry of the track from the playlist. */
    public final void removeTrack(Track track) {
        playList.remove(track);
    }
}
