/*
 * Builds the playlist table's context menu from a ComponentFactory definition and routes each
 * click, by the clicked component's name, to a call on the bound playlist view, its panel or its
 * player. When feature flag 3 is off, two items are disabled and labelled as premium-only. On
 * macOS, when the arch index is 0, the CD item is hidden. After every click the menu closes and
 * the track table repaints.
 */
package solvato;

import com.l2fprod.util.OS;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

/******************************************************************************
 *	Playlist Popup Menu
 ******************************************************************************/
public final class PlaylistPopupMenu extends BaseMenu implements ActionListener
{
	private BasePlaylistView 		   playlist;


	public PlaylistPopupMenu(BasePlaylistView playlist)
	{
		Logger.getLogger(this.getClass().getName());
		this.playlist = playlist;
		playlist.getTableModel();
		// This object is passed as both the menu and the listener, so every built item reports its
		// clicks to actionPerformed.
		ComponentFactory.getInstance().buildMenu("soundplayer/playlist/popupmenu[@id='table_menu']", this, this);

		// With the flag off, both items are disabled and their existing label gets a
		// premium-edition suffix appended; an item the definition lacks is skipped.
		if(!FeatureFlags.isEnabled(3))
		{
			ComponentFactory.getInstance().setItemEnabled(PlaylistPopupMenu.this, "pl_analyze", false);
			JMenuItem item = ComponentFactory.getInstance().findItem(PlaylistPopupMenu.this, "pl_analyze");
			if(item != null)
			{
				String text = item.getText();
				item.setText(text + " (" + "MixDeck Premium" + ")");
			}
			ComponentFactory.getInstance().setItemEnabled(PlaylistPopupMenu.this, "pl_calc_bpm", false);
			item = ComponentFactory.getInstance().findItem(PlaylistPopupMenu.this, "pl_calc_bpm");
			if(item != null)
			{
				String text = item.getText();
				item.setText(text + " (" + "MixDeck Premium" + ")");
			}
		}
		if(OS.isMacintosh() && SystemInfo.getArchIndex() == 0)
		{
			JMenuItem addCD = ComponentFactory.getInstance().findItem(PlaylistPopupMenu.this, "pl_add_cd");
			addCD.setVisible(false);
		}
	}

	public final void actionPerformed(ActionEvent e)
	{
		// The action is the component name assigned by the menu definition; a name that matches
		// none of the branches does nothing beyond closing the menu.
		Component comp = (Component)e.getSource();
		String action = comp.getName();
		if(action.equals("pl_edit"))
		{
			TrackEntry[] entries = this.playlist.getSelectedItems();
			TagEditor ep = TagEditor.open(entries);
			ep.setVisible(true);
		}
		else if(action.equals("pl_analyze"))
		{
			this.playlist.removeSelected();
		}
		else if(action.equals("pl_calc_bpm"))
		{
			this.playlist.deleteSelected();
		}
		else if(action.equals("pl_remove"))
		{
			this.playlist.setSelectionState(true, false);
		}
		else if(action.equals("pl_remove_all"))
		{
			this.playlist.setSortOrder2(true, false);
		}
		else if(action.equals("pl_delete"))
		{
			this.playlist.editSelected();
		}
		else if(action.equals("pl_add_files"))
		{
			this.playlist.getPlaylistPanel().chooseAndAddFolder();
		}
		else if(action.equals("pl_add_dir"))
		{
			this.playlist.getPlaylistPanel().importFiles();
		}
		else if(action.equals("pl_add_cd"))
		{
			this.playlist.getPlaylistPanel().openEditDialog();
		}
		else if(action.equals("pl_load"))
		{
			this.playlist.getPlayer().loadSelectedTrack();
		}
		else if(action.equals("pl_save"))
		{
			this.playlist.getPlaylistPanel().savePlaylist();
		}
		else if(action.equals("spread_randomly"))
		{
			this.playlist.getPlaylistPanel().shuffleTracks();
		}
		else if(action.equals("spread_equally"))
		{
			this.playlist.getPlaylistPanel().distributeTracks();
		}
		else if(action.equals("pl_shuffle"))
		{
			this.playlist.getPlaylistPanel().shuffle();
		}
		else if(action.equals("select_all"))
		{
			this.playlist.selectAll();
		}
		else if(action.equals("show_location"))
		{
			this.playlist.openInExplorer();
		}
		// Runs after every click, matched or not, so the menu always closes.
		setVisible(false);

		// The shared track table is repainted because the chosen action may have changed rows or
		// selection it displays.
		AppFrames.getInstance().getTrackTable().repaint();
	}
}
