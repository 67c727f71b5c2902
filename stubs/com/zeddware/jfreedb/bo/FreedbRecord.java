package com.zeddware.jfreedb.bo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for jfreedb's FreedbRecord (jfreedb is served by no registry): a CDDB database entry in the
 * xmcd format ("# Revision: 3", "DTITLE=Artist / Title", "TTITLE0=...", ...), as "cddb read" returns it.
 */
public class FreedbRecord {
    private String discTitle = "";
    private String genre = "";
    private String year = "";
    private String submittedVia = "";
    private int revision;
    private int discLength;
    private final List<String> trackTitles = new ArrayList<String>();

    /**
     * @param lines the lines of the entry
     */
    public FreedbRecord(List<String> lines) {
        for (String line : lines) {
            if (line.startsWith("#")) {
                String comment = line.substring(1).trim();
                if (comment.startsWith("Revision:")) {
                    revision = Integer.parseInt(comment.substring("Revision:".length()).trim());
                } else if (comment.startsWith("Disc length:")) {
                    discLength = Integer.parseInt(comment.substring("Disc length:".length()).trim().split("\\s+")[0]);
                } else if (comment.startsWith("Submitted via:")) {
                    submittedVia = comment.substring("Submitted via:".length()).trim();
                }
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = line.substring(0, eq);
            String value = line.substring(eq + 1);
            // long values are continued on further lines with the same key
            if (key.equals("DTITLE")) {
                discTitle += value;
            } else if (key.equals("DYEAR")) {
                year += value;
            } else if (key.equals("DGENRE")) {
                genre += value;
            } else if (key.startsWith("TTITLE")) {
                int track = Integer.parseInt(key.substring("TTITLE".length()));
                while (trackTitles.size() <= track) {
                    trackTitles.add("");
                }
                trackTitles.set(track, trackTitles.get(track) + value);
            }
        }
    }

    public String getDiscTitle() {
        return discTitle;
    }

    public String getGenre() {
        return genre;
    }

    public String getYear() {
        return year;
    }

    public String getSubmittedVia() {
        return submittedVia;
    }

    public int getRevision() {
        return revision;
    }

    /** @return the length of the disc in seconds */
    public int getDiscLength() {
        return discLength;
    }

    public String[] getTrackTitles() {
        return trackTitles.toArray(new String[trackTitles.size()]);
    }
}
