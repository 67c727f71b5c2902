/*
 * Singleton that moves metadata between Track objects and the tags stored in their audio files.
 * readTags parses the file's tags and falls back to a FileNameTag built from the File when parsing
 * fails. It then copies each field onto the track, filling an empty artist or genre from the path.
 * writeTags parses the tags again, copies the track's fields onto them and takes the tag's
 * isPlayable result as success, optionally queueing the track on MainFrame for a later save.
 * parseTags is the shared entry point and returns null instead of throwing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Id3TagManager
{
    private static Id3TagManager instance = null;

    public Logger logger = Logger.getLogger(getClass().getName()); 
    public SystemPreferences preferences = SystemPreferences.getInstance();


    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public static synchronized Id3TagManager getInstance() 
    {
        if (instance == null)
        {
            instance = new Id3TagManager();
        }
        return instance;
    }

    private Id3TagManager() 
    {
        
    }
    
    
    
    public final boolean readTags(Track track)
    {
        boolean fError = false;
        // Missing files and CD tracks are left untouched.
        if (track.getFile().exists() && !track.isCdTrack())
        {
            PlayableTrack tag;
            String artist;
            String genre;
            String title;
            String album;
            String composer;
            String displayTitle;
            FileNameTag fileNameTag = null;
            
            
            tag = parseTags(track.getPath());
            if (tag == null)
            {
                logger.info("Couldn't read id3 tags of file " + track + " => parse filepath for artist and title...");
                // The fallback tag is built from the File rather than from tag data.
                tag = new FileNameTag(track.getFile());
            }

            artist = tag.getArtist();
            // An empty artist falls back to a FileNameTag built from the path string; the genre
            // fallback below reuses it, so the path is parsed at most once.
            if (artist!=null && !artist.equals(""))
            {
                track.setArtist(artist);
            }
            else
            {
                fileNameTag = new FileNameTag(track.getPath());
                track.setArtist(fileNameTag.getArtist());
            }
            genre = tag.getGenre();
            if (genre!=null && !genre.equals(""))
            {
                track.setGenre(genre);
            }
            else
            {
                if (fileNameTag == null)
                    fileNameTag = new FileNameTag(track.getPath());
                track.setGenre(fileNameTag.getGenre());
            }
            title = tag.getTitle();
            // Title, album, composer and display title are overwritten only when non-null, so an
            // empty string from the tag replaces the track's value, while a missing one keeps it.
            if (title!=null)
            {
                track.setTitle(title);
            }

            album = tag.getAlbum();
            if (album!=null)
            {
                track.setAlbum(album);
            }
            
            composer = tag.getComposer();
            if (composer!=null)
            {
                track.setComposer(composer);
            }
            
            displayTitle = tag.getDisplayTitle();
            if (displayTitle!=null)
            {
                track.setDisplayTitle(displayTitle);
            }
                

            // These numeric fields are copied without checks and overwrite what the track held.
            track.setBpm(tag.getBpm());

            track.setTrackNumber(tag.getTrackNumber());

            track.setTrackTotal(tag.getTrackTotal());

            track.setRating(tag.getRating());

            // The driver is reset before readLength measures the length from the path.
            AudioDriver.reset();
            track.setLength(AudioDriver.readLength(track.getPath()));
            
            track.setDiscNumber(tag.getDiscNumber());

            // The tag's index is applied only when the track has no track flag; a null index would
            // throw NullPointerException at intValue.
            if (!(track.hasTrackFlag()))
            {
                track.setTrackIndex(tag.getTrackIndex().intValue()); 
            }
             
        }
        return (fError);
    }
    
    
    /**
     * Any exception from building the CoverImage is logged at INFO and turns into null, so callers
     * can fall back.
     */
    private PlayableTrack parseTags(String filename)
    {
        PlayableTrack tag = null;
        
        try
        {
            tag = new CoverImage(filename); 
        }
        catch (Exception e)
        {
            logger.log(Level.INFO, "Couldn't read id3 tag of file = " + filename + " / MSG=" + e.getMessage());
        }
        return tag;
    }
    
    
    
    /**
     * Returns false when the tags cannot be parsed, or when the tag is not playable after the
     * fields are set. The formatted track number goes through parseTrackNumber before the total
     * and the number are also set directly.
     */
    public final boolean writeTags(Track track, boolean addToMemoryQueue)
    {
        PlayableTrack tag;
        boolean fResult = false;

        tag = parseTags(track.getPath());
           
        if (tag != null)
        {
            tag.setArtist(track.getArtist());
            tag.setGenre(track.getGenre());
            tag.setTitle(track.getTitle());
            tag.setComment(track.getComment());
            tag.setAlbum(track.getAlbum());
            tag.setComposer(track.getComposer());
            tag.setBpm(track.getBpm());
            tag.setRating(track.getRating());
            tag.parseTrackNumber(track.formatTrackNumber());
            tag.setTrackTotal(track.getTrackTotal());
            tag.setTrackNumber(track.getTrackNumber());
            tag.setDisplayTitle(track.getDisplayTitle());
            tag.setTrackIndex(track.getTrackIndex().intValue());
            
            fResult = tag.isPlayable();
            if (!fResult)
            {
                logger.info("Couldn't save id3 tag, maybe file is in use.");
                // The queued track goes to MainFrame's saving queue for a later attempt; without
                // the flag, the failed write is only logged.
                if (addToMemoryQueue)
                {
                    logger.info("add file "+track.getPath()+" to saving queue.");
                    MainFrame.getInstance().addToSavingQueue(track);
                }
            }
        }
        return (fResult);
    }  
    
}
