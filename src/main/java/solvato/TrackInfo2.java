package solvato;

import java.util.ArrayList;
import java.util.logging.Logger;

public final class TrackInfo2 {
    public String title;
    public String artist;
    public String album;
    public String genre;
    public String comment;
    public long duration;
    public String path;
    public ArrayList items;
    /** the CDDB query of a disc ("cddb query discid ntrks offsets seconds") */
    public String cddbQuery;
    /** the frame offsets of a disc's tracks */
    public int[] trackOffsets;
    public int[] waveform;

    public Logger logger;

    public TrackInfo2() {
        logger = Logger.getLogger(getClass().getName());
    }

    public final String toString() {
        return title + " (" + artist + " / " + album + ")";
    }
}
