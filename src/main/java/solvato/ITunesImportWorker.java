/*
 * Imports the chosen iTunes playlists into the archive on a background thread. A first pass adds
 * up the track counts of all chosen playlists, and that total is the progress denominator. A
 * second pass creates one tagged folder per playlist under the target folder and adds each of its
 * file tracks through the archive manager. Progress goes out as published name/value pairs that
 * process turns into property change events for the monitor dialog. Cancellation is checked before
 * each playlist and each track, and done reloads the group tree.
 */
package solvato;

import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * 
 *  ===============================
 *     Swing worker for iTunes import process
 *  ===============================
 * 
 */

final public class ITunesImportWorker extends SwingWorker {

    private ITunesLibrary library;

    /**
     * A Vector of PlaylistItem in the same order as the monitor dialog's list, because the
     * published playlist index is looked up there.
     */
    private Vector items;
    
    private Folder group;

    private Logger logger = Logger.getLogger((getClass().getName()));
    
    private ArchiveManager manager;
    
    private AppFrames controller;

    public ITunesImportWorker(ITunesLibrary library, Vector items, Folder group) {
        this.library = library;
        this.items = items;
        this.group = group;
        manager =  ArchiveManager.getInstance();
        controller = AppFrames.getInstance();
    }

    @SuppressWarnings("unchecked")
	protected final Object doInBackground() {
        logger.info("Importing iTunes Playlists...");

        int msgCount = 0;
        int count = 0;
        int progress = 0;
        String propertyName;
        Object propertyValue;
        ITunesPlaylist iPlaylist;
        ArrayList msgs;
        ArrayList itunesTracks;
        Folder pGroup;
        Track track;
        
        for (PlaylistItem pItem : (Vector<PlaylistItem>)items) {
        	iPlaylist = pItem.playlist;

        	// Example: chosen playlists of 40 and 60 tracks give msgCount 100.
        	msgCount += iPlaylist.getTrackIds().size();
		}
        
        for (PlaylistItem pItem : (Vector<PlaylistItem>)items) {
            if (isCancelled()){
                break;
            }
            iPlaylist = pItem.playlist;
            // Track ids are read again from the library's copy of the playlist, and each id is
            // then used as a position in getTracks, so every id must be a valid index into that
            // list.
            msgs = library.getPlaylist(iPlaylist.getId()).getTrackIds();
            ArrayList<ITunesTrack> orderedTracks = new ArrayList<ITunesTrack>(msgs.size()); 

            itunesTracks = library.getTracks();
            for (Integer integer : (ArrayList<Integer>)msgs) {
            	orderedTracks.add((ITunesTrack) itunesTracks.get(integer));
			}
            
            pGroup = new Folder(iPlaylist.getName());
            pGroup.setTag("ITUNES-PLAYLIST:" + iPlaylist.getId());
            controller.addGroup(group, pGroup);
            propertyName = "pp";
            // The playlist's position in items goes out as pp before its tracks are added, and the
            // listener uses it to mark that row imported.
            propertyValue = count;
            publish(new Object[] {propertyName, propertyValue});
            count++;
            for (ITunesTrack iTrack : orderedTracks) {
                if (!isCancelled()){
                	if ("File".equals(iTrack.trackType)){
	                    track = new Track();
	                    String trackPath = iTrack.getFilePath();
	                    // Tracks with no resolvable path are logged and skipped without advancing
	                    // progress, and so are tracks whose type is not File, so the bar can end
	                    // below 100.
	                    if (trackPath == null) {
	                        logger.info("Wrong location of file " + iTrack.location);
	                        continue;
	                    }
	                    track.setPath(trackPath);
	                    track.setAlbum(iTrack.comments);
	                    track.setDisplayTitle(iTrack.genre);
	                    track.setArtist(iTrack.artist);
	                    track.setGenre(iTrack.name);
	                    track.setComposer(iTrack.year);
	                    int rating = iTrack.rating;
	                    if (rating > 0){
	                        // This is integer arithmetic: rating 80 gives 4 and rating 10 gives 0.
	                        track.setTrackIndex(rating * 5 / 100);
	                    }
	                    manager.addFileToGroup(pGroup, track);
	                    progress++;
	                    propertyName = "pt";
	                    propertyValue = track.getPath();
	                    publish(new Object[] {propertyName, propertyValue});                
                
	                    propertyName = "pgt";
	                    // Example: 25 added tracks out of msgCount 100 gives 25.
	                    propertyValue = progress * 100 / msgCount;
	                    publish(new Object[] {propertyName, propertyValue});                
                	}
                } else {
                    break;
                }
            }
        }
        return "iTunes Playlists imported";
    }

    @Override
    protected final void process(java.util.List published) {
        Object[] values = published.toArray();
        // A null old value makes every event fire, even when the same percentage repeats.
        firePropertyChange((String)values[0], null, values[1]);
    }
    
    @Override
    protected final void done() {
    	// This runs on the event thread after the background work ends or is cancelled, so the
    	// tree shows the new folders.
    	AppFrames.getInstance().getGroupTree().reloadModel();
    	AppFrames.getInstance().getGroupTree().reloadModel();
    }
}
