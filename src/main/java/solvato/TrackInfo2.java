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
    public int[] waveform;

    public Logger logger;

    public TrackInfo2() {
        logger = Logger.getLogger(getClass().getName());
    }

    public final String toString() {
        return title + " (" + artist + " / " + album + ")";
    }
}
