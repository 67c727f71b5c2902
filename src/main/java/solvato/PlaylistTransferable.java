package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 *	PlaylistTransferable class. Drag playlist items
 */
public final class PlaylistTransferable implements Transferable
{
	public static final DataFlavor PLAYLIST_FILES_FLAVOR = new DataFlavor(TrackEntry[].class, "PlayListFiles");
	public static final DataFlavor PLAYLIST_ID_FLAVOR = new DataFlavor(Integer.class, "PlayListID");
	private static DataFlavor[] FLAVORS = new DataFlavor[]{PLAYLIST_FILES_FLAVOR, PLAYLIST_ID_FLAVOR};

	private Track[] items = null;
	/**
	 * The constructor always replaces this -1.
	 */
	private int playerId = -1;

	public PlaylistTransferable(int playerId, Track[] items)
	{
		this.playerId = playerId;
		this.items = items;
	}

	public final DataFlavor[] getTransferDataFlavors()
	{
		return FLAVORS;
	}

	public final boolean isDataFlavorSupported(DataFlavor dataFlavor)
	{
		if(dataFlavor.equals(PLAYLIST_FILES_FLAVOR) || dataFlavor.equals(PLAYLIST_ID_FLAVOR))
			return true;
		else
			return false;
	}

	public final Object getTransferData(DataFlavor dataFlavor) throws UnsupportedFlavorException
	{
		if(dataFlavor.equals(PLAYLIST_FILES_FLAVOR))
		{
			return items;
		}
		else if(dataFlavor.equals(PLAYLIST_ID_FLAVOR))
		{
			// The int is autoboxed to an Integer, matching the flavour's declared class.
			return playerId;
		}
		else
			throw new UnsupportedFlavorException(dataFlavor);
	}
}
