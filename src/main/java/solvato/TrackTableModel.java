package solvato;

import com.solvato.preferences.SystemPreferences;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for the track table of the file archive.
 * 
 * Loads the {@link Track}s of the selected {@link Folder} into rows. Rows are either plain
 * tracks or {@link HistoryEntry}s wrapping a track, and the tracks of a group may be cached.
 * 
 */
public final class TrackTableModel extends AbstractTableModel implements PreferenceChangeListener {
  private static String previewColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_previewplayer']");
  private static String numberColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_nr']");
  private static String artistColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_artist']");
  private static String titleColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_title']");
  private static String fileNameColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_filename']");
  private static String bpmColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_bpm']");
  private static String lengthColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_length']");
  private static String ratingColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_rating']");
  private static String hitsColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_hits']");
  private static String genreColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_genre']");
  private static String albumColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_album']");
  private static String yearColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_year']");
  private static String commentsColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_comments']");
  private static String trackColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_track']");
  private static String bitrateColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_bitrate']");
  private static String dateColumnTitle = ResourceStore.getInstance().getText("soundplayer/playlist/jlabel[@id='col_date']");
  private static String replayGainColumnTitle = "RG";
  
  private ArrayList rows;  
  private Logger logger = Logger.getLogger(getClass().getName());
  private FileArchiveTable table;
  private ArchiveManager library;
  private HashMap groupCache;

  private ArrayList wrappedRows;
  private boolean useMainRows = true;
  private DateFormat dateFormat;
  private boolean useViewCaching;
  private SystemPreferences preferences;

  /**
   * Creates the track table model.
   * 
   * @param library  the archive that provides the tracks
   */    
  public TrackTableModel(ArchiveManager library) { 
    Translations.getInstance(); 
    this.library = library;
    // The date is formatted with a short date and a medium time style, in the default locale.
    dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    
    preferences = SystemPreferences.getInstance();
    preferences.addPreferencesChangeListener(this);
    useViewCaching = preferences.isUseFAViewCaching();
  } 
  
  public void setUseViewCaching(boolean useCaching) {
    useViewCaching = useCaching;
  }

  public void setTable(FileArchiveTable table) { this.table = table; }
  
  public void preferenceChange(PreferenceChangeEvent changeEvent) {
    if(changeEvent.getKey().equals("fa.use_view_caching")) {
      useViewCaching = preferences.isUseFAViewCaching();
    } else if(changeEvent.getKey().equals("fa.group_and_subgroups")) {
      // Cached lists were fetched under the old group-and-subgroups setting, so they are dropped
      // rather than reused.
      clearGroupCache();
    }
  }
  
  /**
   * This method returns the number of rows which are shown in the table.
   * 
   * @return  the number of rows
   */
  public int getRowCount() {
    int rowCount = 0;
    if(useMainRows) rowCount = rows != null ? rows.size() : 0;
    else rowCount = wrappedRows != null ? wrappedRows.size() : 0;
    return rowCount;
  }

  /**
   * This method returns the number of columns which should be shown in the table.
   * 
   * @return count of columns
   */
  public int getColumnCount() { return 17; }  
  
  /**
   * This method returns the column name. 
   * 
   * @param column  Index to classify the column
   * 
   * @return  the title of the column as {@link String}
   */
  public String getColumnName(int column) {
    switch(column) {
      case 0: return previewColumnTitle;
      case 1: return numberColumnTitle;
      case 2: return dateColumnTitle;
      case 3: return artistColumnTitle;
      case 4: return titleColumnTitle;
      case 5: return fileNameColumnTitle;
      case 6: return bpmColumnTitle;
      case 7: return lengthColumnTitle;
      case 8: return ratingColumnTitle;
      case 9: return hitsColumnTitle; 
      case 10: return genreColumnTitle;
      case 11: return albumColumnTitle;
      case 12: return yearColumnTitle;
      case 13: return commentsColumnTitle;
      case 14: return trackColumnTitle;
      case 15: return bitrateColumnTitle;
      case 16: return replayGainColumnTitle;
    }
    return "";
  }  

  /**
   * This method returns the class for a specified column.
   * 
   * @param column  column index to get the Class for
   * 
   * @return  Class
   */
  public Class getColumnClass(int column) {
    // These classes let JTable pick renderers and editors per column, for example the numeric sort
    // of the number column.
    if(column == 1 || column == 8 || column == 0 || column == 9 || column == 15) return Integer.class;
    if(column == 16) return Double.class;
    else if(column == 14) return String.class;
    return Object.class;
  }

  /**
   * Cells are editable only when inline ID3 editing is the table's double click action,
   * and never in the preview, number, date, file name, length, hits, bitrate and replay gain columns.
   *
   * @param rowIndex  the row of the cell
   * @param columnIndex  the column of the cell
   * 
   * @return true or false
   */
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // The date, preview, number, file name, length, hits, bitrate and replay gain columns are
    // never editable.
    if(preferences.fa_getTableDoubleClickAction() == ActionType.ACTION_ID3_INLINE && columnIndex != 2 && columnIndex != 0 && columnIndex != 1 &&
        columnIndex != 5 && columnIndex != 7 && columnIndex != 9 && columnIndex != 15 && columnIndex != 16) return true;
    return false;
  }

  /**
   * This method returns the cell value at the rowIndex and columnIndex.
   * 
   * @param rowIndex the row to get the value from
   * @param columnIndex the column to get the value from
   * 
   * @return the Value to be drawn in the JTable
   */
  public Object getValueAt(final int rowIndex, final int columnIndex) {
    if(rowIndex < 0) return null;
    if(useMainRows) {
      if(rows == null) return null;
      if(rowIndex >= rows.size()) return null;      
    } else {
      if(wrappedRows == null) return null;
      if(rowIndex >= wrappedRows.size()) return null;
    }
    
    Track track = null;    
    HistoryEntry wrappedTrack = null;
    if(useMainRows) { track = (Track)rows.get(rowIndex); }
    else {
      wrappedTrack = (HistoryEntry)wrappedRows.get(rowIndex);
      track = wrappedTrack.track;
    }
    // A history entry without a track shows an empty string in every column.
    if(track == null) { 
      return ""; 
    }

    switch(columnIndex) {
      // The preview column always holds 0, matching its Integer column class.
      case 0: return 0;
      case 1: if(useMainRows) {
                // Main rows are numbered in view order, so the number follows the current sorting.
                // For example, model row 5 sorted to the top shows 1. This needs setTable to have
                // been called first.
                return (table.convertRowIndexToView(rowIndex) + 1);
              } else {
                // History rows are numbered by model index and returned as a String, not an
                // Integer.
                return String.valueOf(rowIndex + 1);
              }
      // Only history entries carry a creation date; plain tracks show an empty cell.
      case 2: if(wrappedTrack != null) {
                return dateFormat.format(wrappedTrack.created);
              } else { 
                return ""; 
              }
      case 3: return track.getArtist();
      case 4: return track.getGenre();
      case 5: return String.valueOf(track.getPath());
      // A BPM of zero or less returns null, so the cell stays empty.
      case 6: if(track.getBpm() > 0d) {
                return track.getBpm();
              } else { 
                return null; 
              }
      case 7: return track.formatDuration();
      case 8: return track.getTrackIndex();
      case 9: return track.getPlayCount();
      case 10: return track.getDisplayTitle();
      case 11: return track.getTitle();
      case 12: return track.getComposer();
      case 13: return track.getAlbum();
      case 14: return track.formatTrackNumber();
      case 15: return track.getDiscNumber();
      case 16: return track.getRating();
    }
    return ""; 
  }

  /**
   * This method sets an object at a cell specified by its rowIndex and columnIndex
   * and stores the changed track.
   *
   * @param  value  the new value
   * @param  rowIndex  the row of the cell
   * @param  columnIndex  the column of the cell
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    Track track = null;
    // There is no bounds check, so an index outside the list makes get throw. When rows is null,
    // the history list is used even in main-row mode.
    if(rows != null && useMainRows) {
      track = (Track)rows.get(rowIndex);
    } else if(wrappedRows != null) {
      HistoryEntry wrappedTrack = (HistoryEntry)wrappedRows.get(rowIndex);
      if(wrappedTrack != null) track = wrappedTrack.track;      
    }
    // Every editable column has a case below. The track is stored even when the column matched no
    // case.
    if(track != null) { 
      switch(columnIndex) {
        case 3: track.setArtist((String)value);
                break;
        case 4: track.setGenre((String)value);
                break;
        case 6: track.setBpmText((String)value);
                break;
        // The value must be an Integer, which getColumnClass declares for column 8.
        case 8: track.setTrackIndex(((Integer)value).intValue());
                break;
        case 10: track.setDisplayTitle((String)value);
                 break;
        case 11: track.setTitle((String)value);
                 break;
        case 12: track.setComposer((String)value);
                 break;
        case 13: track.setAlbum((String)value);
                 break;
        case 14: track.parseTrackNumber((String)value);
                 break;
      }
      
      // The file is renamed before the archive update and tag writing, so both work on the track
      // as it stands after the rename.
      if(SystemPreferences.getInstance().fa_getRenameFilesToArtistMinusTitle() && !track.isCdTrack()) {
        // Rename the file
        TagEditor.renameFile(track, TagEditor.buildFileName(SystemPreferences.getInstance().fa_getRenamePattern(), track.getArtist(), track.getGenre(), track.getPath()), true);
      }      
      library.updateFile(track);
      
      if(SystemPreferences.getInstance().isSaveMetaInformationToFile()) 
        Id3TagManager.getInstance().writeTags(track, true);
      
      // The same track may be shown in either player's playlist, so both stores are refreshed.
      if(ArchiveManager.getInstance().isInAnyPlaylist(track)) {
        PlayerManager.getInstance().getLeftPlayer().getPlaylistPanel().getStore().updateTrack(track);
        PlayerManager.getInstance().getRightPlayer().getPlaylistPanel().getStore().updateTrack(track);
      }
    }    
  }

  /**
   * This method clears all cached rows.
   * 
   * @return always true
   */
  public boolean clearGroupCache() {  
    if(groupCache != null) groupCache.clear();
    return true;
  }
  
  /**
   * This method should be called in order to update track attributes in the tableModel.
   * 
   * @param track  The updated track
   */
  public void refreshTrack(Track track) {
    if(track == null) return;
    try {
      int index = -1;
      if(rows != null && useMainRows) {
        index = rows.indexOf(track);
        // The new values are copied into the instance held by the list, matched by equals, so
        // other holders of that instance see them too.
        if(index != -1) ((Track)rows.get(index)).copyFrom(track);
      } else {
        if(wrappedRows == null) return;
        int count = 0;
        Iterator iterator = wrappedRows.iterator();
        HistoryEntry wrappedTrack = null;
        while(iterator.hasNext()) {
          wrappedTrack = (HistoryEntry)iterator.next();
          if(wrappedTrack.track.equals(track)) {
            index = count;
            break;
          }
          count++;
        }        
        if(index != -1) {
          ((HistoryEntry)wrappedRows.get(index)).track.copyFrom(track);
        }
      }
      if(index != -1) fireTableRowsUpdated(index, index);
    } catch(Exception e) {
      // Failures are logged and swallowed, so a refresh never throws to the caller.
      logger.log(Level.WARNING, "", e);
    }
  }
  
  public void fireTableRowsUpdated(int firstRow, int lastRow) {
    // The bounds are checked against the table's row count, not this model's. Out-of-range events
    // are logged and dropped instead of reaching the listeners. The table must be set before any
    // update is fired.
    if(firstRow  >= table.getRowCount() || lastRow >= table.getRowCount()) {
      logger.info("row-index out of row count! firstRow=" + firstRow + " - lastrow=" + lastRow);
      return;
    }
    super.fireTableRowsUpdated(firstRow, lastRow);
  }

  /**
   * This method simply returns a track on a provide row index.
   *
   * @return  The track at the given row index as {@link Track}.
   */
  public Track getTrackAt(int index) {
    if(useMainRows) {
      if(rows == null) return null;
      // Only indices past the end are caught. A negative index reaches get and throws
      // IndexOutOfBoundsException.
      if(index > rows.size() - 1) return null;
      return (Track)rows.get(index);
    } else {
      HistoryEntry wrappedTrack = null;
      if(wrappedRows != null && index < wrappedRows.size()) {
        wrappedTrack = (HistoryEntry)wrappedRows.get(index);
        if(wrappedTrack != null) return wrappedTrack.track;
      }
    }
    return null;
  }

  /**
   * This method uses the {@link ArchiveManager} to fill the 
   * rows with the tracks for this {@link Folder}. It supports caching of rows.
   *
   * @param group  The folder to display
   * 
   * @return false if no group is given and no rows are loaded, otherwise true
   */
  public boolean loadGroup(Folder group) {
    if(group == null) {
      // Only this path returns false. The other paths return true, and the branches other than
      // named items fire no table event.
      if(rows == null) return false;
      else rows.clear();
    } else if(group.getKey().equals("2")) {
      wrappedRows = null;
      useMainRows = false;
    } else if(group instanceof PlaylistHistory) {
      PlaylistHistory historyGroup = (PlaylistHistory)group;
      wrappedRows = library.getHistoryFiles(historyGroup.getKey(), false);
      useMainRows = false;      
    } else if(group instanceof NamedItem) {      
        // A named item of none of the subclasses below leaves rows empty and does not change
        // useMainRows.
        if(rows != null) rows.clear(); 
        if(group instanceof PlaylistEntry) {
          rows = library.getFilesByGenre(group.getName2());
          useMainRows = true;
        } else if(group instanceof PlaceholderAction) {
          rows = library.getFilesByArtist(group.getName2());
          useMainRows = true;
        } else if(group instanceof TrackItem) {
          rows = library.getFilesByYear(group.getName2());
          useMainRows = true;
        } 
      // Only this branch notifies listeners from inside loadGroup.
      fireTableDataChanged();
    } else {
      ArrayList groupRows;
      // With caching off, the cache is bypassed but not cleared. Old entries are used again if
      // caching is turned back on, subject to the size check.
      if(!useViewCaching) {  
        groupRows = findTracksForGroup(group);             
      } else {
        if(groupCache == null) groupCache = new HashMap();
        if(groupCache.containsKey(group.getKey())) {
          groupRows = (ArrayList)groupCache.get(group.getKey());
          // A cached list is reused only while its size equals library.countFilesInGroup(group,
          // false). A null entry or any size difference fetches the tracks again and replaces the
          // entry.
          if(groupRows == null || groupRows.size() != library.countFilesInGroup(group, false)) {
            groupRows = findTracksForGroup(group);
            groupCache.put(group.getKey(), groupRows);        
          }        
        } else {
          groupRows = findTracksForGroup(group);
          groupCache.put(group.getKey(), groupRows);
        } 
      }
      // Group rows are shared with the group cache. Clearing rows later, for a null group or a
      // named item, empties the cached list as well; the size check against countFilesInGroup then
      // reloads it, unless the group really has no files.
      rows = groupRows;
      useMainRows = true;
    }
    return true;
  }

  /**
   * Helper method to query for the tracks associated with this group.
   * This method does not check the cache!
   * 
   * @param group  the group to query
   * 
   * @return ArrayList containing the tracks for the given group
   */
  private ArrayList findTracksForGroup(Folder group) {
    // Whether subgroups are included depends on the current preference at the time of the query.
    return library.getFiles(group, preferences.fa_isShowGroupAndSubgroups());    
  }

} // End of class
