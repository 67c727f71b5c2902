package model;

import java.util.ArrayList;

import solvato.BaseSettingsPanel;
import solvato.CdDiscFinder;
import solvato.TrackInfo2;

/**
 * Plain stand-in for the CD drive that the native audio engine reads: one drive holding one audio disc of
 * three tracks. Its table of contents is read as a real drive's would be, and the disc id and the CDDB query
 * are computed from it by the CDDB rules (frame offsets, 75 frames a second).
 */
public final class CdDrive implements CdDiscFinder {

    /** the device id of the drive */
    public static final String DEVICE = "cdrom0";
    /** the name the drive reports */
    public static final String NAME = "Stand-in CD drive";

    /** the frame offsets of the tracks, and the lead-out at the end */
    private static final int[] TOC = {150, 13650, 30150, 48150};

    public TrackInfo2 findDisc(String device) {
        if (!DEVICE.equals(device)) {
            return null;
        }
        int tracks = TOC.length - 1;
        int[] offsets = new int[tracks];
        System.arraycopy(TOC, 0, offsets, 0, tracks);
        int seconds = TOC[tracks] / 75;

        TrackInfo2 disc = new TrackInfo2();
        disc.artist = discId(offsets, TOC[tracks]);
        disc.trackOffsets = offsets;
        disc.duration = seconds;
        disc.items = new ArrayList();
        StringBuilder query = new StringBuilder("cddb query ").append(disc.artist).append(' ').append(tracks);
        for (int i = 0; i < tracks; i++) {
            query.append(' ').append(offsets[i]);
            BaseSettingsPanel track = new BaseSettingsPanel();
            track.setPath("cd://" + device + "/Track" + String.format("%02d", i + 1) + ".cda");
            track.setTrackNumber(i + 1);
            track.setLength((TOC[i + 1] - TOC[i]) * 1000L / 75);
            disc.items.add(track);
        }
        disc.cddbQuery = query.append(' ').append(seconds).toString();
        return disc;
    }

    /** The CDDB disc id: checksum of the track start seconds, length in seconds, number of tracks. */
    private static String discId(int[] offsets, int leadOut) {
        int checksum = 0;
        for (int offset : offsets) {
            for (int s = offset / 75; s > 0; s /= 10) {
                checksum += s % 10;
            }
        }
        int length = leadOut / 75 - offsets[0] / 75;
        return String.format("%08x", ((checksum % 0xff) << 24) | (length << 8) | offsets.length);
    }
}
