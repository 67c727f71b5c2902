package solvato;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * A track of the iTunes library as the library file lists it.
 */
public final class ITunesTrack
{
    public String artist;
    public String comments;
    public String genre;
    public String location;
    public String name;
    public String trackType;
    public String year;
    public int rating;
    public int totalTime;
    private int playCount;

    public final void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public final int getPlayCount() {
        return playCount;
    }

    /**
     * @return the local path of the track ("file://localhost/..." decoded), or null if it is no local file
     */
    public final String getFilePath() {
        if (location == null || !location.startsWith("file://")) {
            return null;
        }
        String path = location.substring("file://".length());
        if (path.startsWith("localhost")) {
            path = path.substring("localhost".length());
        }
        try {
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        // a Windows drive path comes as /C:/...
        if (path.length() > 2 && path.charAt(0) == '/' && path.charAt(2) == ':') {
            path = path.substring(1);
        }
        return path;
    }

    @Override
    public final String toString() {
        return artist + " - " + name + " (" + location + ")";
    }
}
