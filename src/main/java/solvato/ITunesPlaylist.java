package solvato;

import java.util.ArrayList;

/**
 * A playlist of the iTunes library: its id, name and the indices of its tracks in the library's track list.
 */
public final class ITunesPlaylist
{
    private int id;
    private String name;
    private ArrayList<Integer> trackIds;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final ArrayList<Integer> getTrackIds() {
        return trackIds;
    }

    public final void setTrackIds(ArrayList<Integer> trackIds) {
        this.trackIds = trackIds;
    }

    @Override
    public final String toString() {
        return name;
    }
}
