/*
 * Holds a list of tracks for a drag so that a drop target can ask for it under either of two
 * flavors. getTransferData hands back the held list itself for both flavors, and throws
 * UnsupportedFlavorException for any other.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;

/**
 * A Transferable to hold tracks dragged out of the file archive table.
 */
public final class ArchiveFlavors implements Transferable {

    public static final DataFlavor ARCHIVE_FLAVOR =
            new DataFlavor(ArrayList.class, "FileArchiveTracks");
    public static final DataFlavor TRACKS_FLAVOR =
            new DataFlavor(ArrayList.class, "FileArchiveTrackList");
    private static DataFlavor[] flavors = new DataFlavor[]{
        ARCHIVE_FLAVOR, TRACKS_FLAVOR
    };
    private ArrayList<Track> tracks;

    public ArchiveFlavors(ArrayList<Track> tracks) {
        this.tracks = tracks;
    }

    public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (isDataFlavorSupported(flavor)) {
            return tracks;
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the flavors
     * of every instance.
     */
    public final DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public final boolean isDataFlavorSupported(DataFlavor flavor) {
        // A null flavor throws NullPointerException here, from the call to equals.
        return flavor.equals(ARCHIVE_FLAVOR) || flavor.equals(TRACKS_FLAVOR);
    }
}
