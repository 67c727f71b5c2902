/*
 * Context menu for the track table, kept as one shared instance whose items are built from a named
 * menu definition and found again by name. The constructor adjusts items once for feature flag 3,
 * the platform and the UM25 preference. updateForSelection, updateForPlaylistState and disableAll
 * each set the enabled and visible state of the items from the table's selected row count and row
 * count. actionPerformed routes a click by the source component's name to the controller, the
 * table or the two decks, and then hides the menu.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

public class TablePopupMenu extends BaseMenu implements ActionListener
{
	/**
	 * Created by the first getInstance call; later calls return it and ignore their controller
	 * argument.
	 */
	public static TablePopupMenu instance = null;
	private FileArchiveTable table;
	private AppFrames controller;

	static
	{
		Logger.getLogger(TablePopupMenu.class.getName());
	}

	public static TablePopupMenu getInstance(AppFrames controller)
	{
		if (instance == null)
		{
			instance = new TablePopupMenu(controller);
		}
		return instance;
	}

	private TablePopupMenu(AppFrames controller)
	{
		this.controller = controller;

		table = controller.getTrackTable();
		// ================= INIT ============================
		TablePopupMenu menu = this;
		ComponentFactory componentFactory = ComponentFactory.getDefault();
		// Builds the items from the named menu definition; every item name used in this class is
		// looked up against it.
		componentFactory.loadMenu("filearchive/table/popupmenu", menu, menu);

		menu.addMenuExpandItem();
		// With feature flag 3 off, analyze and calc_bpm are disabled and get the UM_PROFESSIONAL
		// suffix, so a label Analyze reads Analyze (SolvaTo Professional).
		if (!FeatureFlags.isEnabled(3))
		{
			menu.setItemState("analyze", false);

			JMenuItem item = ComponentFactory.getInstance().getMenuItem(menu, "analyze");
			if (item != null)
			{
				item.setText(item.getText() + " (" + UM_PROFESSIONAL + ")");
			}
			item = ResourceStore.getInstance().getMenuItem(menu, "calc_bpm");
			if (item != null)
			{
				item.setText(item.getText() + " (" + UM_PROFESSIONAL + ")");
			}
			menu.setItemState("calc_bpm", false);
		}
		// On a Macintosh with architecture index 0, add_cd and delete are hidden;
		// updateForSelection repeats the add_cd rule each time it runs.
		if (OS.isMacintosh() && SystemInfo.getArchIndex() == 0)
		{
			ComponentFactory.getInstance().getMenuItem(menu, "add_cd").setVisible(false);
			ComponentFactory.getInstance().getMenuItem(menu, "delete").setVisible(false);
		}
		// The waitlist item is shown only when the UM25 preference is set; updateCardItems may
		// switch its visibility later.
		if (!SystemPreferences.getInstance().isUM25())
		{
			ComponentFactory.getInstance().getMenuItem(menu, "add_to_waitlist").setVisible(false);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// Items are told apart by their component name, not the action command, so the source must
		// be a named Component.
		Component comp = (Component) e.getSource();
		String actionCommand = comp.getName();

		// The playlist names are checked in their own chain before the main one; since all names
		// differ, a click runs at most one branch.
		if (actionCommand.equals("add_to_playlist1"))
		{
			controller.refreshRow(1);
		}
		else if (actionCommand.equals("add_to_playlist2"))
		{
			controller.refreshRow(2);
		}

		if (actionCommand.equals("load_into_player1"))
		{
			loadIntoPlayer(1);
		}
		else if (actionCommand.equals("load_into_player2"))
		{
			loadIntoPlayer(2);
		}
		else if (actionCommand.equals("spread_randomly"))
		{
			// Shuffles the selection and deals it alternately to the left and right decks, even
			// positions to A and odd to B; five tracks give A three and B two.
			TablePopupMenu menu = this;
			SoundPlayer deckA = MainFrame.getInstance().getModel().getLeftPlayer();
			SoundPlayer deckB = MainFrame.getInstance().getModel().getRightPlayer();
			ArrayList list = menu.table.getSelectedTracks();
			int aEntries = deckA.getPlaylistPanel().getPlaylistView().getTableModel().getRowCount();
			int bEntries = deckB.getPlaylistPanel().getPlaylistView().getTableModel().getRowCount();
			Collections.shuffle(list);
			int limit = list.size();
			for (int i = 0; i < limit; i++)
			{
				if (i % 2 == 0)
				{
					deckA.getPlaylistPanel().getPlaylistView().addEntry((Track) list.get(i));
				}
				else
				{
					deckB.getPlaylistPanel().getPlaylistView().addEntry((Track) list.get(i));
				}
			}
			deckA.getPlaylistPanel().getPlaylistView().refreshTable();
			deckB.getPlaylistPanel().getPlaylistView().refreshTable();

			// Row counts were taken before adding, so only a deck whose playlist was empty loads
			// its first new entry.
			if (aEntries == 0)
			{
				deckA.loadTrack(deckA.getPlaylistPanel().getPlaylistView().getItemAt(0));
			}
			if (bEntries == 0)
			{
				deckB.loadTrack(deckB.getPlaylistPanel().getPlaylistView().getItemAt(0));
			}
		}
		else if (actionCommand.equals("spread_equally"))
		{
			TablePopupMenu menu = this;
			SoundPlayer deckA = MainFrame.getInstance().getModel().getLeftPlayer();
			SoundPlayer deckB = MainFrame.getInstance().getModel().getRightPlayer();
			// Same alternating deal as spread_randomly, but in selection order without shuffling.
			Track[] list = menu.table.getSelectedTrackArray();
			BasePlaylistView playListA = deckA.getPlaylistPanel().getPlaylistView();
			BasePlaylistView playListB = deckB.getPlaylistPanel().getPlaylistView();
			int aEntries = deckA.getPlaylistPanel().getPlaylistView().getTableModel().getRowCount();
			int bEntries = deckB.getPlaylistPanel().getPlaylistView().getTableModel().getRowCount();

			int limit = list.length;
			for (int i = 0; i < limit; i++)
			{
				if (i % 2 == 0)
				{
					playListA.addEntry(list[i]);
				}
				else
				{
					playListB.addEntry(list[i]);
				}
			}
			deckA.getPlaylistPanel().getPlaylistView().refreshTable();
			deckB.getPlaylistPanel().getPlaylistView().refreshTable();

			if (aEntries == 0)
			{
				deckA.loadTrack(playListA.getItemAt(0));
			}
			if (bEntries == 0)
			{
				deckB.loadTrack(playListB.getItemAt(0));
			}
		}
		else if (actionCommand.equals("add_files"))
		{
			controller.addFilesToGroup();
		}
		else if (actionCommand.equals("add_dir"))
		{
			controller.addDirectories();
		}
		else if (actionCommand.equals("add_cd"))
		{
			AppFrames.showCdDialog();
		}
		else if (actionCommand.equals("remove"))
		{
			table.activateSelected();
		}
		else if (actionCommand.equals("remove_all"))
		{
			controller.removeAllFiles();
		}
		else if (actionCommand.equals("delete"))
		{
			table.deleteSelectedFiles();
		}
		else if (actionCommand.equals("edit_id3tags"))
		{
			controller.openTagEditor();
		}
		else if (actionCommand.equals("read_id3tags"))
		{
			controller.readSelectedId3Tags();
		}
		else if (actionCommand.equals("analyze"))
		{
			controller.analyzeSelectedTracks();
		}
		else if (actionCommand.equals("calc_bpm"))
		{
			controller.calcBpmOfSelectedTracks();
		}
		else if (actionCommand.equals("select_all"))
		{
			controller.selectAllTracks();
		}
		else if (actionCommand.equals("show_location"))
		{
			controller.openSelectedTrackFolder();
		}
		// The menu is hidden after every click, including names no branch handles.
		TablePopupMenu.this.setVisible(false);
	}

	private void loadIntoPlayer(int idx)
	{
		controller.loadSelectedTrackToDeck(idx);
	}

	private void setItemState(String name, boolean state)
	{
		ComponentFactory.getInstance().setItemEnabled(this, name, state);
	}

	private static final String UM_PROFESSIONAL = "SolvaTo Professional";

	/**
	 * Chooses items by the third middle console card: for card.waitlist only add_to_waitlist is
	 * shown and spread and both playlist items are hidden; otherwise those three are shown, the
	 * playlist items enabled unless none is true, and the waitlist item hidden.
	 */
	private void updateCardItems(boolean none)
	{
		if (SystemPreferences.getInstance().getMiddleConsolePanel3Card()
			.equals("card.waitlist"))
		{
			ComponentFactory.getInstance().getMenuItem(this, "add_to_waitlist")
				.setVisible(true);

			ComponentFactory.getInstance().getMenuItem(this, "add_to_playlist1").setVisible(false);
			ComponentFactory.getInstance().getMenuItem(this, "add_to_playlist2").setVisible(false);
			ComponentFactory.getInstance().getMenuItem(this, "spread").setVisible(false);
		}
		else
		{
			ComponentFactory.getInstance().getMenuItem(this, "spread").setVisible(true);
			JMenuItem item = ComponentFactory.getInstance().getMenuItem(this, "add_to_playlist1");
			item.setVisible(true);
			item.setEnabled(!none);
			item = ComponentFactory.getInstance().getMenuItem(this,	"add_to_playlist2");
			item.setVisible(true);
			item.setEnabled(!none);

			ComponentFactory.getInstance().getMenuItem(this, "add_to_waitlist").setVisible(false);
		}
	}

	public final void updateForSelection()
	{
		// Archive view state: selection-dependent items need at least one selected row, select_all
		// and remove_all need at least one row, and the add items are always enabled.
		boolean noSelection = table.getSelectedRowCount() <= 0;
		boolean contentEmpty = table.getRowCount() <= 0;
		// Set the state of all menu items
		if (SystemPreferences.getInstance().isUM25())
		{
			updateCardItems(noSelection);
		}
		else
		{
			setItemState("add_to_playlist1", !noSelection);
			setItemState("add_to_playlist2", !noSelection);
		}
		setItemState("add_files", true);
		setItemState("add_dir", true);
		setItemState("load_into_player1", !noSelection);
		setItemState("load_into_player2", !noSelection);
		setItemState("select_all", !contentEmpty);
		setItemState("remove_all", !contentEmpty);
		if (OS.isMacintosh()
			&& SystemInfo.getArchIndex() == 0)
		{
			ComponentFactory.getInstance().getMenuItem(this, "add_cd").setVisible(false);
		}
		else
		{
			setItemState("add_cd", true);
		}
		setItemState("remove", !noSelection);
		setItemState("delete", !noSelection);
		setItemState("read_id3tags", !noSelection);
		setItemState("edit_id3tags", !noSelection);

		// calc_bpm needs both feature flag 3 and a selection.
		setItemState("calc_bpm", FeatureFlags.isEnabled(3) ? !noSelection : false);
		updateAnalyzeItem(!noSelection);

		// spread
		setItemState("spread", !noSelection);
		setItemState("spread_randomly", !noSelection);
		setItemState("spread_equally", !noSelection);
		
		ComponentFactory.getInstance().getMenuItem(this, "show_location").setVisible(true);
		// show_location is always visible here but enabled only when the first selected track's
		// file has a parent directory; any exception during the check disables it.
		try
		{
			Track track = table.getFirstSelectedTrack();
			if (track != null && track.getFile().getParentFile() != null)
			{
				setItemState("show_location", true);
			}
			else
			{
				setItemState("show_location", false);
			}
		}
		catch (Exception e)
		{
			setItemState("show_location", false);
		}
	}
	
	/**
	 * Playlist view state: adding, removing and deleting are off, show_location is hidden, and the
	 * other items follow the selection as in updateForSelection.
	 */
	public final void updateForPlaylistState()
	{
		final boolean noSelection = table.getSelectedRowCount() <= 0;
		final boolean contentEmpty = table.getRowCount() <= 0;
		// Set the state of all menu items
		if (SystemPreferences.getInstance().isUM25())
		{
			updateCardItems(noSelection);
		}
		else
		{
			setItemState("add_to_playlist1", !noSelection);
			setItemState("add_to_playlist2", !noSelection);
			setItemState("spread_randomly", !noSelection);
			setItemState("add_uniformly", !noSelection);
		}

		setItemState("add_files", false);
		setItemState("add_dir", false);
		setItemState("add_cd", false);
		setItemState("remove", false);
		setItemState("remove_all", false);
		setItemState("delete", false);

		// Passing true leaves the analyze item to the flag and selected-row checks.
		updateAnalyzeItem(true);
		// spread
		setItemState("spread", !noSelection);
		setItemState("spread_randomly", !noSelection);
		setItemState("spread_equally", !noSelection);

		setItemState("read_id3tags", !noSelection);
		
		setItemState("load_into_player1", !noSelection);
		setItemState("load_into_player2", !noSelection);
		
		setItemState("select_all", !contentEmpty);

		setItemState("calc_bpm", FeatureFlags.isEnabled(3) ? !noSelection : false);
		// Tag editing is allowed for exactly one selected row: two rows give false, one gives
		// true, none gives false.
		setItemState("edit_id3tags", table.getSelectedRowCount() > 1 ? false : !noSelection);
		ComponentFactory.getInstance().getMenuItem(this, "show_location").setVisible(false);
	}

	/**
	 * Turns every item off; in UM25 mode updateCardItems still switches visibility by the current
	 * card.
	 */
	public final void disableAll()
	{
		if (SystemPreferences.getInstance().isUM25())
		{
			updateCardItems(true);
		}
		else
		{
			setItemState("add_to_playlist1", false);
			setItemState("add_to_playlist2", false);
		}
		setItemState("add_files", false);
		setItemState("add_dir", false);
		setItemState("add_cd", false);
		setItemState("remove", false);
		setItemState("remove_all", false);
		setItemState("delete", false);

		updateAnalyzeItem(false);
		setItemState("spread", false);
		setItemState("spread_randomly", false);
		setItemState("spread_equally", false);
		setItemState("read_id3tags", false);
		setItemState("edit_id3tags", false);
		setItemState("load_into_player1", false);
		setItemState("load_into_player2", false);
		setItemState("select_all", false);
		setItemState("calc_bpm", FeatureFlags.isEnabled(3) ? false : false);
		setItemState("show_location", false);
	}

	private void updateAnalyzeItem(boolean state)
	{
		// analyze is enabled only when feature flag 3 is on, state is true and at least one row is
		// selected.
		if (FeatureFlags.isEnabled(3) &&  state)
		{
			if (table.getSelectedRowCount() > 0)
			{
				setItemState("analyze", true);
			}
			else
			{
				setItemState("analyze", false);
			}
		}
		else
		{
			setItemState("analyze", false);
		}
	}
}
