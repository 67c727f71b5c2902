/*
 * Background task that appends a list of File objects to a playlist and registers each resulting
 * track with the archive's unsorted group. It announces its size as progress_max, then fires a
 * state_update with a FileProgress for each file before handling it, which AddFilesDialog uses to
 * drive its display. Directories are skipped, .m3u files are expanded into their entries only when
 * expandPlaylists is set, and every other file becomes one TrackEntry.
 */
package solvato;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Insert list of files to a playlist.
 *
 */
public final class AddFilesTask extends BackgroundTask {
	
	private List files;	
	private PlayList playlist;
	private int total;
    private boolean expandPlaylists;
    private Logger logger = Logger.getLogger(getClass().getName());
    
    private ArchiveManager archive;
	
	@Override
	public final int getProgressMax() {
		return total;
	}
    
	
    public AddFilesTask(PlayList playlist, List files, boolean expandPlaylists) {
        this.playlist = playlist;
        this.files = files;
        // The count is fixed at construction, so later changes to the list are not reflected in
        // getProgressMax.
        this.total = files.size();
        this.expandPlaylists = expandPlaylists;
        this.archive = ArchiveManager.getInstance();
    }    
	
	protected final Object doInBackground() {
        logger.info("add files " + total + " to playlist " + playlist.getName());
		// Fired first so listeners such as AddFilesDialog can size the progress bar and show
		// themselves before any state_update.
		firePropertyChange("progress_max", 0, total);

        if (files != null && total > 0) {

            int progress = 0;

            FileImporter i =  new FileImporter();
            for (Object o : files) {
                // Checked before each file, so a cancel takes effect between files; an aborted run
                // returns true instead of the completion message.
                if (isAborted()) {
                    return true;
                }

                File file = (File) o;
                // progress is the zero-based index of this file and counts every entry,
                // directories and playlists included, so it reaches total after the last file.
                firePropertyChange("state_update", null, new FileProgress(file, progress));

                if (!file.isDirectory()) {
                	String filePath = file.getAbsolutePath();
        			
                	String extension = FileUtils.getExtension(filePath);                	
                    
        			// The extension is compared in lower case, so "M3U" also matches.
        			if (extension.toLowerCase().equals("m3u")) {
                        if (expandPlaylists) {
                            ArrayList others = i.readPlaylist(file);
                            for (String other : (ArrayList<String>)others) {
                                {
                                    TrackEntry track = new TrackEntry(other);
                                    // Only entries for which exists2 returns true are added; the
                                    // playlist file itself is never added as a track.
                                    if (track.exists2()) {
                                    	archive.addFileToUnsorted(track);
                                        playlist.addEntry(track);
                                    }
                                }
                            }
                        }
        			} else {
                        {
                            // Files that are not playlists are added without any existence check.
                            TrackEntry track = new TrackEntry(file);
                            archive.addFileToUnsorted(track);
                            playlist.addEntry(track);
                        }
                	}
        		}
            		
                progress++;
        	}
        }
        
        return "Adding Files done.";
    }
}
