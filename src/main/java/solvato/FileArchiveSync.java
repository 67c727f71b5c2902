/*
 * Compares a folder tree held by ArchiveManager with the file system on a SwingWorker background
 * thread, collecting add and remove actions that doInBackground returns without applying.
 * syncGroup walks the tree recursively: it flags tracks and folders whose files are gone, adds new
 * subdirectories (recursing into each) and new files, then descends into the folder's existing
 * child groups. On Windows a missing drive leads to isVolumeAvailable showing a dialog only while
 * deviceUnavailable is still null, so a stored answer covers later missing drives. cancel sets a
 * flag the walk polls, returning the partial action list.
 */
package solvato;

import com.l2fprod.util.OS;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingworker.SwingWorker;

/**
 * 
 *  ===============================
 *     Initial filearchive synchronisation
 *  ===============================
 * 
 */

public final class FileArchiveSync extends SwingWorker {

    private Logger logger = Logger.getLogger(getClass().getName());
    
    private ArchiveManager manager;
    
    private Folder group;
    
    private AudioFileFilter fileFilter;
  
    
    /**
     * Null means no answer yet; the dialog receives this worker and is shown only while this stays
     * null.
     */
    Boolean deviceUnavailable = null;
    
    /**
     * Polled by syncGroup between items; once true the walk stops and the actions gathered so far
     * become the result.
     */
    private boolean cancelled = false;
    
    /**
     * Class constructor.
     */
    public FileArchiveSync(Folder group) {
    	this.fileFilter = new AudioFileFilter(true, false);
    	this.group = group;
        this.manager =  ArchiveManager.getInstance();
    }

    protected Object doInBackground() {
        logger.info("Synchronising FileArchive group =" + group);
        
        GroupKeyComparator groupKeyComparator = new GroupKeyComparator();
        // Raw list of sync action objects filled by syncGroup and returned as the worker's result.
        ArrayList actions = new ArrayList();
  
        syncGroup(group, actions, groupKeyComparator);
        
        // Fired after the walk ends, including when it stopped early through cancel.
        firePropertyChange("task_done", false, true);
        
        return actions;
    }
    
    /**
     * Calculates the sync actions for the given subtree.
     */
    
    private void syncGroup(Folder group, 
    					   ArrayList actions,
						   GroupKeyComparator groupKeyComparator){

    	ArrayList actualChildren;
    	Folder actualGroup;
    	Track actualTrack;
    	
    	// A group with key "2" is skipped together with its whole subtree.
    	if (group.getKey().equals("2")){
    		return;
    	}
    	
    	// Playlist groups only get removals for missing tracks, with no volume check and no
    	// recursion into child groups.
    	if ((group.getTag() != null) &&
    		(group.getTag().startsWith("ITUNES-PLAYLIST:"))){
    		// group is an iTunes playlist
    		
    		syncITunesPlaylist(group);
    		
    		for (Iterator i = manager.getGroupFiles(group).iterator(); i.hasNext();) {
    			actualTrack = (Track) i.next();
    			if (!actualTrack.exists2()){
    				actions.add(new SyncRemoveTrackAction(actualTrack));
    			}
    		}
    		return;
    	}
    	
    	// Collections.binarySearch below requires this list to be sorted consistently with
    	// groupKeyComparator.
    	actualChildren = manager.getArchiveModel().getUserGroups(group.getKey());
    	ArrayList tracks = manager.getGroupFiles(group);
    	
    	
		for (Iterator i = tracks.iterator(); i.hasNext();) {
			actualTrack = (Track) i.next();
			if (!actualTrack.exists2()){
				boolean isAvailable = true;
				// Elsewhere a missing track is always removed.
				if (OS.isWindows())
					isAvailable = isVolumeAvailable(actualTrack.getFile());
				if (isAvailable){
					actions.add(new SyncRemoveTrackAction(actualTrack));
				}
			}
			if (cancelled) { return; }
		}
		
		if (cancelled) { return; }

    	
        File groupFile;
        String groupURL = group.getTag();

        // A null tag means the folder has no directory of its own, so only its existing child
        // groups are visited.
        if (groupURL != null){
            groupFile = new File(groupURL);
            
            // The group is removed unless its volume was reported unavailable; the loop below
            // still visits its child groups.
            if (!groupFile.exists()){
            	boolean isAvailable = true;
    			if (OS.isWindows())
    				isAvailable = isVolumeAvailable(groupFile);
    			if (isAvailable){
    	            actions.add(new SyncRemoveGroupAction(group));
    			}
            } else {        
    		    File[] children;       
    	        groupURL = group.getTag();
    	        if (groupURL != null){
    		        groupFile = new File(groupURL);
    			    children = groupFile.listFiles(fileFilter);
    			    // listFiles returns null on an I/O error, which is treated as an empty
    			    // directory.
    			    if (children == null) { children = new File[0]; }
    			    for (File child : children) {
    					if (cancelled) { return; }
    			    	if (child.isDirectory()){

                            int idx = Collections.binarySearch(actualChildren, child.getAbsolutePath(), groupKeyComparator);
    			    		// A negative index means no existing child group matches this path, so
    			    		// a new Folder is added and walked at once.
    			    		if (idx < 0) {
                                actualGroup = new Folder(group, child.getName());
    			    			actualGroup.setTag(child.getPath());
                                actualGroup.setParent(group);
    			    			actions.add(new AddGroupAction(actualGroup));
    			    			syncGroup(actualGroup, actions, groupKeyComparator);
    			    		}
    			    	} else if (child.isFile()){
    			    		actualTrack = new Track(child);
    			    		// Relies on Track equality to skip files already in the group.
    			    		if (!tracks.contains(actualTrack)){
                                actions.add(new AddFileAction(actualTrack, group));
    			    		}
    			    	}		    	
    			    }
    	        }
            }
        }
	    for (Iterator i = actualChildren.iterator(); i.hasNext();) {
			actualGroup = (Folder) i.next();
			if (cancelled) { return; }

    		syncGroup(actualGroup, actions, groupKeyComparator);
		}
    }   
    
    private boolean isVolumeAvailable(File file){
    	// For "C:\music\a.mp3" the prefix is "C:\"; the drive counts as missing only when that
    	// root does not exist.
    	String driveLetter = FilenameUtils.getPrefix(file.getAbsolutePath());
    	boolean isAvailable = true;
    	if (!new File(driveLetter).exists()){
    		if (deviceUnavailable == null){
	    		UnavailableDeviceDialog deviceDialog = new UnavailableDeviceDialog(this, driveLetter);
				try {
					// Blocks this worker thread until the dialog has run on the event dispatch
					// thread.
					SwingUtilities.invokeAndWait(deviceDialog);
				} catch (InterruptedException e) {
					logger.log(Level.WARNING, "", e);
				} catch (InvocationTargetException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
    		if (deviceUnavailable){
				isAvailable = false;
    		}
    	}
    	return isAvailable;
    }
    
    private void syncITunesPlaylist(Folder group){
    	// read the playlist id from the group tag
    	int playListID;
    	ITunesLibrary library = ITunesLibrary.getInstance();
    	library.loadLibrary(ITunesLibrary.getLibraryFile());
    	ArrayList itunesTracks = library.getTracks();
		
    	// For a tag "ITUNES-PLAYLIST:42" this yields "42" and id 42; a non-numeric rest is logged
    	// as a warning.
    	String playlistIDStr = group.getTag().replace("ITUNES-PLAYLIST:", "");
    	System.out.println("playlistIDStr = " + playlistIDStr);
    	try {
			playListID = Integer.valueOf(playlistIDStr);
			System.out.println("playListID = " + playListID);
			ITunesPlaylist iPlaylist = library.getPlaylist(playListID);
			// Only prints each track, using the playlist's ids directly as indexes into the
			// library's track list.
			for (Iterator j = iPlaylist.getTrackIds().iterator(); j.hasNext();) {
				Integer trackIndex = (Integer) j.next();
				ITunesTrack iTrack = (ITunesTrack) itunesTracks.get(trackIndex);
				System.out.println("check iTrack = " + iTrack);
			}
			
		} catch (NumberFormatException e) {
			logger.log(Level.WARNING, "", e);
		}
    }
    
	final synchronized void cancel() {
		cancelled = true;
	}

}
