/*
 * A history record that points at a track. It gets a freshly generated uid and, when built from a
 * track, its creation time. Two entries are equal when both have tracks with equal paths, whatever
 * their uid or time. If either track is null, only the same object is equal.
 */
package solvato;

import java.sql.Timestamp;

public final class HistoryEntry {
    public String uid;
    public String note;
    public Track track;
    public Timestamp created;
    
    public HistoryEntry() {
        super();
        uid = IdGenerator.generate();
    }
    
    public HistoryEntry(Track argTrack) {
        this();
        track = argTrack;
        created = new Timestamp(System.currentTimeMillis());
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof HistoryEntry)) {
            return super.equals(obj);
        }
        final HistoryEntry dbRec = (HistoryEntry) obj;
        final Track otherTrack = dbRec.track;
        if (otherTrack == null || track == null) {
            return super.equals(obj);
        }
        return otherTrack.getPath().equals(track.getPath());
    }
    
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // super.toString() is Object's class-and-hash text, not the track.
        builder.append("Date: ").append(created).append(" ").append(super.toString());
        return builder.toString();
    }
}
