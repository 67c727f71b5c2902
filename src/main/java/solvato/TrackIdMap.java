package solvato;

import java.util.HashMap;

/**
 * Maps the iTunes "Track ID" strings to the index of the track in the library's track list (the order they were read in).
 */
final class TrackIdMap
{
    private HashMap<String, Integer> ids = new HashMap<String, Integer>();

    final void addTrackId(String iTunesId, ITunesTrack track) {
        if (!ids.containsKey(iTunesId)) {
            ids.put(iTunesId, Integer.valueOf(ids.size()));
        }
    }

    final Integer getIntId(String iTunesId) {
        return ids.get(iTunesId);
    }
}
