package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
* SAX XML handler for iTunes XML file
* 
*/
public final class ITunesLibraryParser extends DefaultHandler
{
  /**
  * Handles mapping between string track ids from iTunes library
  * file to locally generated int track ids
  */
  private TrackIdMap idMap;
  
  private ITunesLibrary library; // library instance we are generating
  
  /*
  * Bean objects that represent playlist and metadata for tracks in iTunes
  * library (currentTrack gets moved into the tracks Vector when completed)
  */
  private ITunesTrack currentTrack = new ITunesTrack();
  /**
   * Replaced each time a playlist Name is read; track ids from the next closing item array attach
   * to whichever playlist was named last.
   */
  private ITunesPlaylist currentPlaylist = new ITunesPlaylist();
  
//--------------------------------------------------------------------------
  
  private boolean inTracks =            false; // inside "Tracks" dict tag?
  private boolean inPlaylists =         false; // inside "Playlists" dict tag? 
  private boolean inTrackId =           false; // inside track id tag?
  private boolean inName =              false; // inside name tag?
  private boolean inArtist =            false; // inside artist tag?
  private boolean inLocation =          false; // inside location tag?
  private boolean inPlaylistId =        false; // inside playlist id tag?
  private boolean inTotalTime =         false;
  private boolean inGenre =             false;
  private boolean inComments =          false;
  private boolean inYear =              false;
  private boolean inTrackType =         false;
  private boolean inPlayCount =         false;
  private boolean inRating =            false;
  /**
   * A key's text is read at its end tag and sets one value flag; the end tag of the following
   * value element consumes the text and clears that flag. endElement tests the flags in a fixed
   * order, so only one should be set at a time.
   */
  private boolean inKey =               false; // within a key tag? 
  
//--------------------------------------------------------------------------
  
  private int tracksDictDepth = 0; // current depth within nested Tracks dicts
  /**
   * The Playlists array is depth 1 and each playlist's item array is depth 2, so falling back to 0
   * means the whole Playlists section has closed.
   */
  private int playlistsArrayDepth = 0; // current depth within nested Playlists arrays
  
  private Logger log;
  /**
   * SAX may deliver one element's text in several characters() calls, so text is gathered here and
   * cleared after every key or value that is used.
   */
  private StringBuffer textBuffer;

  // this vector is for "working list" of tracks objects we pull out of XML
  // and is used to transfer data to the ITunesLibrary tracks list
  private Vector tracks; 

  private Vector playlists;
  
  // the following vector holds references to the tracks selected to be part of
  // the currentPlaylist object being generated
  private Vector playlistTrackIds;

  private File file;        // our XML file
  private boolean loaded;   // are we loaded?

  // should be a enum, old style error codes
  // 2 = can't find xml file, 1 = parse or other failure
  private int errorCode; 

  /**
  * Create handler for iTunesLibrary 'library'.
  * @param library iTunesLibrary to parse XML data into.
  * @param file XML file to load and parse.
  */
  public ITunesLibraryParser(ITunesLibrary library, File file)
  {
    this.log = Logger.getLogger(this.getClass().getName());
    this.textBuffer = new StringBuffer();
    this.tracks = new Vector(); // temp vector for holding track objects
    this.playlists = new Vector(); // temp vector for holding playlist objects
    this.playlistTrackIds = new Vector();
    this.loaded = false; // not loaded by default
    this.file = new File(""); // initialize to blank file
    this.library = library; // store reference to our iTunesLibrary object
    this.file = file;
    this.log.info("Use iTunes Library XML File " + this.file);
  }

  /**
  * Return the error code (fileNotFound or parse failure) that occurred.
  * Only set/used if isLoaded returns false.
  * @return Integer error code.
  */
  public final int getErrorCode()
  {
    return this.errorCode;
  }

  /**
  * Set the file to load XML data from.
  * @param f File to load.
  */
  public synchronized final void setFile(File f)
  {
    // If library file hasn't actually changed, don't mark library as unloaded
    if (!this.file.equals(f)) this.loaded = false;
    this.file = f;
  }

  /////////////////////////////////////////////////////////////////
  // Callback methods for the org.xml.sax.ContentHandler interface
  /////////////////////////////////////////////////////////////////

  /**
  * Process a <code>startElement</code> for SAX parser.
  * startElement says that
  * we're starting a new element; track key tags and nesting depth.
  *
  * @param qName The qualified name of the element being processed.
  */
  @Override
  public final void startElement(String uri, String localName,
    String qName, Attributes atts)
  {
    // Only nesting is counted here; all text is handled at end tags, once the buffer holds the
    // complete value.
    if (qName.equals("key"))
    {
      this.inKey = true;
    }
    else if (qName.equals("dict") && this.inTracks)
    {
      // if getting a dict within the Tracks tag, incr tracksDictDepth
      this.tracksDictDepth++;
    }
    else if (qName.equals("array") && this.inPlaylists)
    {
      this.playlistsArrayDepth++;
    }

  }

  /**
  * Process an <code>endElement</code> for SAX parser.
  * endElement says that
  * we're ending a element. Go work on the text that we've been
  * accumulating.
  *
  * @param uri The URI of the element being processed.
  * @param localName The local name of the element being processed.
  * @param qName The qualified name of the element being processed.
  */
  @Override
  public final void endElement(String uri, String localName, String qName)
  {
    // Trimmed so whitespace around the text is dropped. On container end tags (dict, array) the
    // buffer is normally empty.
    String val = this.textBuffer.toString().trim();
    if (this.inKey)
    {
      // Section and Playlist ID keys are matched before the per-section keys, so they take effect
      // at any depth.
      if (val.equals("Tracks")) // if key == Tracks, then we're in tracks
        this.inTracks = true;
      else if (val.equals("Playlists")) // if key == Playlists, then we're in playlists
        this.inPlaylists = true;
      else if (val.equals("Playlist ID"))
        this.inPlaylistId = true;
      else if (this.inTracks)
      {
        if (val.equals("Track ID"))
          this.inTrackId = true;
        else if (val.equals("Name"))
          this.inName = true;
        else if (val.equals("Artist"))
          this.inArtist = true;
        else if (val.equals("Location"))
          this.inLocation = true;
        else if (val.equals("Total Time"))
          this.inTotalTime = true;
        else if (val.equals("Genre"))
          this.inGenre = true;
        else if (val.equals("Comments"))
          this.inComments = true;
        else if (val.equals("Year"))
          this.inYear = true;
        else if (val.equals("Track Type"))
          this.inTrackType = true;
        else if (val.equals("Play Count"))
          this.inPlayCount = true;
        else if (val.equals("Rating"))
          this.inRating = true;
      }
      else if (this.inPlaylists)
      { // in playlists only the track id and name tags are collected
        if (val.equals("Track ID"))
          this.inTrackId = true;
        else if (val.equals("Name"))
          this.inName = true;
      }
      // Cleared so the following value element starts from an empty buffer.
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inKey = false; // reset flag after handling text appendage
    }
    else if (qName.equals("dict") && this.inTracks)
    {
      // Decr tracksDictDepth
      this.tracksDictDepth--;
      if (this.tracksDictDepth == 0) // done adding tracks
      {
        // dump the Tracks temp Vector ("tracks") into our ITunesLibrary's
        // tracks list ("this.library.tracks")
        this.library.tracks = new ArrayList(this.tracks.size());
        for (int i = 0; i < this.tracks.size(); i++)
          this.library.tracks.add(i, ((ITunesTrack) this.tracks.elementAt(i)));
        this.inTracks = false;
      }
      else // one track complete, add to tracks Vector and clear currentTrack
      {
        // The track is stored even if none of its fields were matched.
        this.tracks.add(this.currentTrack);
        this.currentTrack = new ITunesTrack();
      }
    }
    else if (qName.equals("array") && this.inPlaylists)
    {
      this.playlistsArrayDepth--;
      if (this.playlistsArrayDepth == 0) // done adding playlists
      {
        this.library.playlists = new ArrayList(this.playlists.size());
        this.library.playlists.addAll(this.playlists);
        this.inPlaylists = false;
      }
      else // one playlist complete, add to Vector and clear currentPlaylist
      {
        // Copied because playlistTrackIds is emptied and reused for the next playlist.
        this.currentPlaylist.setTrackIds(new ArrayList(this.playlistTrackIds.size()));
        this.currentPlaylist.getTrackIds().addAll(this.playlistTrackIds);
        // clearing vector after use, before next array collection begins
        this.playlistTrackIds.removeAllElements(); 
      }
    }
    else if (this.inTrackId)
    {
      if (this.inTracks)
      {
        // Playlist items are resolved through this same map, so they can only match tracks read
        // earlier in the file.
        this.idMap.addTrackId(val, this.currentTrack); // handle string to int mapping
      }
      else
      {
        // Outside Tracks, a Track ID is a playlist item and is stored as the mapped int id.
        this.playlistTrackIds.add(this.idMap.getIntId(val));
      }
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inTrackId = false;
    }
    else if (this.inName)
    {
      if (this.inTracks)
        this.currentTrack.name = val;
      else
      {
        // A Name in the Playlists section begins a new playlist. It is added only if the list
        // holds no equal playlist.
        this.currentPlaylist = new ITunesPlaylist();
        this.currentPlaylist.setTrackIds(new ArrayList(0));
        this.currentPlaylist.setName(val);
        if (!this.playlists.contains(this.currentPlaylist))
          this.playlists.add(this.currentPlaylist);
      }
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inName = false;
    }
    else if (this.inPlaylistId)
    {
      try
      {
        // A non-numeric id is logged and skipped, and the playlist keeps whatever id it had.
        this.currentPlaylist.setId((Integer.valueOf(val)).intValue());
      }
      catch (NumberFormatException nfe)
      {
        this.log.log(Level.WARNING, "", nfe);
      }
      this.inPlaylistId = false;
      this.textBuffer.delete(0, this.textBuffer.length());
    }
    else if (this.inTotalTime)
    {
      try
      {
        // A non-numeric value is logged and the field keeps its previous value; the same applies
        // to Play Count and Rating below.
        this.currentTrack.totalTime = Integer.parseInt(val);
      }
      catch (NumberFormatException nfe)
      {
        this.log.log(Level.INFO, "", nfe);
      }
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inTotalTime = false;
    }
    else if (this.inLocation)
    {
      this.currentTrack.location = val;
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inLocation = false;
    }
    else if (this.inArtist)
    {
      this.currentTrack.artist = val;
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inArtist = false;
    }
    else if (this.inGenre)
    {
      this.currentTrack.genre = val;
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inGenre = false;
    }
    else if (this.inComments)
    {
      this.currentTrack.comments = val;
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inComments = false;
    }
    else if (this.inYear)
    {
      this.currentTrack.year = val;
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inYear = false;
    }
    else if (this.inPlayCount)
    {
      try
      {
        this.currentTrack.setPlayCount((Integer.valueOf(val)).intValue());
      }
      catch (NumberFormatException nfe)
      {
        this.log.log(Level.INFO, "", nfe);
      }
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inPlayCount = false;
    }
    else if (this.inRating)
    {
      try
      {
        this.currentTrack.rating = (Integer.valueOf(val)).intValue();
      }
      catch (NumberFormatException nfe)
      {
        this.log.log(Level.INFO, "", nfe);
      }
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inRating = false;
    }
    else if (this.inTrackType)
    {
      this.currentTrack.trackType = val;
      this.textBuffer.delete(0, this.textBuffer.length());
      this.inTrackType = false;
    }
  }


  /**
  * Process a <code>characters</code> for SAX parser.
  * characters says that
  * we're are getting some text (for the element we're currently in).
  *
  * @param ch The characters from the XML document
  * @param start The start position in the array
  * @param length The number of characters to read from the array
  */
  @Override
  public final void characters(final char[] ch, final int start,
    final int length)
  {
    // Text is collected only while a key or a wanted value is open, so values of other keys never
    // reach the buffer.
    if (this.inKey ||
        this.inPlaylistId ||
        this.inTrackId ||
        this.inName ||
        this.inTotalTime ||
        this.inLocation ||
        this.inArtist ||
        this.inGenre ||
        this.inComments ||
        this.inYear ||
        this.inTrackType ||
        this.inPlayCount ||
        this.inRating)
    {
      this.textBuffer.append(ch, start, length);
    }
  }


  //////////////////////////////////////////////////////////////////
  // Public interface
  //////////////////////////////////////////////////////////////////

  /**
  * Are we loaded?
  * @return A boolean indicating if we're loaded.
  */
  public synchronized final boolean isLoaded()
  {
    return this.loaded;
  }

  /**
  * Start parsing the XML in 'file' and return if parse was successful.
  * If not, check getErrorCode to see why it was unsuccessful.
  * @return true on successful parse, false otherwise.
  */
  public synchronized final boolean parse()
  {
    boolean retVal;
    
    try
    {
      File xmlFile;
      // Everything is reset so parse can run again on the same instance. The new id map keeps
      // track ids from an earlier run from resolving.
      this.idMap = new TrackIdMap();
      this.tracks.removeAllElements();
      this.playlists.removeAllElements();
      this.playlistTrackIds.removeAllElements();
      this.textBuffer.delete(0, this.textBuffer.length());
      this.currentTrack = new ITunesTrack();
      // use a Sax parser.
      SAXParserFactory factory;
      SAXParser parser;

      factory = SAXParserFactory.newInstance();
      // External entities are turned off so parsing never fetches resources outside the file.
      factory.setValidating(false);
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parser = factory.newSAXParser();

      // Now that we've gotten our parser, get ready to parse!
      XMLReader xmlreader = parser.getXMLReader();

      // set the handler to us.
      xmlreader.setContentHandler(this);

      Charset utf = Charset.forName("UTF-8");

      // open the file and get a character stream and get our handler working on
      // it

      xmlFile = this.file;

      // Don't even bother if the file doesn't exist
      if (!xmlFile.exists())
      {
        // 2 means the file is missing; nothing is parsed in that case.
        this.errorCode = 2;
        this.loaded = false;
        retVal = false;
      }
      else
      {
        // XML iTunes library files are encoded in UTF-8
        FileInputStream fis = new FileInputStream(xmlFile);
        InputStreamReader isr = new InputStreamReader(fis, utf);
        XmlCharReader xCR = new XmlCharReader(isr);

        // start the parse
        xmlreader.parse(new InputSource(xCR));

        // Set only after the whole document has parsed without an exception.
        this.loaded = true;
        retVal = true;
      }
    }
    // Indicate we're not loaded
    catch (SAXParseException spExcep)
    {
      this.log.log(Level.WARNING, "", spExcep);
      // 1 covers parse errors, and the catch below also uses it for any other exception.
      this.errorCode = 1;
      this.loaded = false;
      retVal = false;
    }
    catch (Exception excep) // Indicate we're not loaded
    {
      this.log.log(Level.WARNING, "", excep);
      this.loaded = false;
      this.errorCode = 1;
      retVal = false;
    }
    return retVal;
  }

}
