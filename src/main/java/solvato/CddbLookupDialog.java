/*
 * Builds a dialog where the user picks a CD device, sees the disc's details and track table, and
 * files the selected tracks. Choosing a device in the combo (DeviceSelectionListener) stores the
 * device and saves its index in preferences. It then loads the disc through the first disc finder
 * and, if the preference is set, starts a CDDB query worker. The tracks field holds the device
 * list that CdDeviceComboModel reads, while disc holds the loaded TrackInfo2. Showing the dialog
 * starts a thread that reselects the last used device, which can trigger that same load path.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Dialog to look up disc data at FreeDB and to choose tracks from a disc.
 */
public final class CddbLookupDialog extends JDialog {
	private JPanel contentPanel;
	SystemPreferences preferences = SystemPreferences.getInstance();
	/**
	 * Holds the CD device list from AudioDriver, not disc tracks; CdDeviceComboModel reads and
	 * removes entries here directly.
	 */
	Vector tracks;
	SafeComboBox deviceCombo;
	/**
	 * Disc loaded from the selected device; it is null until loadSelectedDisc finds one, and
	 * addSelectedTracks reads its genre and title.
	 */
	TrackInfo2 disc;
	/**
	 * Set by DeviceSelectionListener from the combo item; loadSelectedDisc passes its title to the
	 * disc finder, so it must be set before that call.
	 */
	LabelPair selectedDevice;
	TrackListTable trackTable;
	TextLabel artistLabel;
	TextLabel titleLabel;
	TextLabel lengthLabel;
	TextLabel yearLabel;
	TextLabel genreLabel;
	/**
	 * Playlist view that receives added tracks; when it is null, tracks go into an archive folder
	 * instead.
	 */
	private BasePlaylistView trackReceiver;
	private ComponentFactory resources = ComponentFactory.getInstance();

	public CddbLookupDialog(BasePlaylistView trackReceiver) {
		super(MainFrame.getInstance());
		this.trackReceiver = trackReceiver;
		contentPanel = new JPanel();
		setTitle(resources.getText("general/dialogs/opencd/txt[@id='frame_title']"));
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setBounds(50,50,500,400);
		// The device list is read once here; the combo model shows this same vector afterwards.
		tracks = AudioDriver.getInstance().getCdDevices();
		
		// Layout.
		double size[][] = {{TableLayout.FILL},{0, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED}};
		contentPanel.setLayout(new TableLayout(size));
		((TableLayout) contentPanel.getLayout()).setVGap(10);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		
		{
			// CD device chooser
			double size2[][] = {{TableLayout.FILL},{TableLayout.FILL}};
			JPanel panel = new JPanel(new TableLayout(size2));
			panel.setBorder(BorderFactory.createTitledBorder(resources.getText("general/dialogs/opencd/txt[@id='cd_device']")));
			deviceCombo = new SafeComboBox();
			deviceCombo.setModel(new CdDeviceComboModel(this));
			// Selecting an item here drives disc loading and the optional CDDB query.
			deviceCombo.addItemListener(new DeviceSelectionListener(this));
			panel.add(deviceCombo,"0,0");
			contentPanel.add(panel,"0,1");
		}
		{
			// CD info
			double size2[][] = {{TableLayout.PREFERRED,10,TableLayout.FILL},{TableLayout.PREFERRED,TableLayout.PREFERRED,TableLayout.PREFERRED,TableLayout.PREFERRED,TableLayout.PREFERRED}};
			JPanel panel = new JPanel(new TableLayout(size2));
			panel.setBorder(BorderFactory.createTitledBorder(resources.getText("general/dialogs/opencd/txt[@id='cd_info']")));
			panel.add(new TextLabel(resources.getText("soundplayer/playlist/jlabel[@id='col_artist']")),"0,0");
			artistLabel = new TextLabel();
			panel.add(artistLabel,"2,0");
			panel.add(new TextLabel(resources.getText("soundplayer/playlist/jlabel[@id='col_title']")),"0,1");
			titleLabel = new TextLabel();
			panel.add(titleLabel,"2,1");
			panel.add(new TextLabel(resources.getText("soundplayer/playlist/jlabel[@id='col_length']")),"0,2");
			lengthLabel = new TextLabel();
			panel.add(lengthLabel,"2,2");			
			panel.add(new TextLabel(resources.getTextByKeys("soundplayer,playlist,id3tag,l_year")),"0,3");
			yearLabel = new TextLabel();
			panel.add(yearLabel,"2,3");
			panel.add(new TextLabel(resources.getTextByKeys("soundplayer,playlist,id3tag,l_genre")),"0,4");
			genreLabel = new TextLabel();
			panel.add(genreLabel,"2,4");
			contentPanel.add(panel,"0,2");
		}
		{
			// Tracks
			trackTable = new TrackListTable(this);
			contentPanel.add(new JScrollPane(trackTable),"0,3");
		}
		{
			// Command buttons
			JPanel panel = new JPanel();
			ShortcutButton button = new ShortcutButton(resources.getText("general/dialogs/opencd/button[@id='refresh']/label"));
			button.addActionListener(new RefreshActionListener(this));
			panel.add(button);
			button = new ShortcutButton(resources.getText("general/dialogs/opencd/button[@id='cddb']/label"));
			button.addActionListener(new CddbQueryActionListener(this));
			panel.add(button);
			button = new ShortcutButton(resources.getText("general/dialogs/opencd/button[@id='add_tracks']/label"));
			AddTracksActionListener atal = new AddTracksActionListener(this);
			button.addActionListener(atal);
			panel.add(button);
			button = new ShortcutButton();
			// The cancel button takes its text from Translations rather than from
			// ComponentFactory.
			Translations.getInstance().configureButton(button, "general/jbutton[@id='cancel']");
			CancelActionListener2 cancelActionListener = new CancelActionListener2(this);
			button.addActionListener(cancelActionListener);
			panel.add(button);
			contentPanel.add(panel,"0,4");
		}
		// Placed before pack, so centering uses the 500 by 400 bounds set above; pack then resizes
		// the dialog to its preferred size and keeps this location.
		setLocationRelativeTo(MainFrame.getInstance());
		getContentPane().add(contentPanel);
		pack();
	}

	/**
	 * @return Returns the disc.
	 */
	public final TrackInfo2 getDisc() {
		return disc;
	}

	/**
	 * Adds the selected tracks to the archive and to the track receiver or a folder.
	 */
	public final void addSelectedTracks() {
		// Insert track in archive, and possibly player list 
		Folder selectedGroup = null;
		// A folder already selected in the frames is reused; otherwise a new top-level folder is
		// named from the disc's genre and title, for example "Rock - Live", which requires a
		// loaded disc.
		if (AppFrames.getInstance().getSelectedGroup() != null) {
			selectedGroup = AppFrames.getInstance().getSelectedGroup();
		} else {
			selectedGroup = new Folder(disc.genre + " - " + disc.title);
			AppFrames.getInstance().addGroup(null,selectedGroup,false);
		}
		for (BaseSettingsPanel track : trackTable.getSelectedTracks()) {
			// resolveFile with true reports whether the archive already knows the track; only
			// unknown tracks are added to the unsorted area.
			boolean existing = ArchiveManager.getInstance().resolveFile(track,true);
			if (!existing) {
				ArchiveManager.getInstance().addFileToUnsorted(track);
			}
			// Each track goes either to the playlist view or to the chosen folder, never to both.
			if (trackReceiver != null) {
				trackReceiver.addEntry(track);
			} else {
				ArchiveManager.getInstance().addFileToGroup(selectedGroup,track);
			}
		}
		// Without a receiver the folder is selected; if the selection is still empty afterwards,
		// its node is searched from the tree root and then selected and expanded directly.
		if (trackReceiver == null) {
			AppFrames.getInstance().selectGroup(selectedGroup);
			if (AppFrames.getInstance().getSelectedGroup() == null) {
				FileArchiveTree tree = AppFrames.getInstance().getGroupTree();
				// Select this in the tree
				DefaultMutableTreeNode path = AppFrames.getInstance().findNode((DefaultMutableTreeNode) tree.getArchiveModel().getRoot(),selectedGroup);
				if (path != null) {
					TreePath treePath = new TreePath(path.getPath());
					tree.setSelectionPath(treePath);
					tree.expandPath(treePath);
				}
			}
		} else {
			trackReceiver.refreshTable();
		}
		// Runs in both branches, so the dialog closes after every add, even when no rows were
		// selected.
		this.dispose();
	}

	/**
	 * Query FreeDB for disc info 
	 */
	public final void queryCddb() {
		// Both workers start through execute, so this method returns at once; the CDDB worker gets
		// the dialog, the device scan worker gets nothing.
		CddbQueryWorker cddbQueryWorker = new CddbQueryWorker(this);
		cddbQueryWorker.execute();
		DeviceScanWorker deviceScanWorker = new DeviceScanWorker();
		deviceScanWorker.execute();
	}

	/**
	 * Load disc from selected device
	 */
	public final void loadSelectedDisc() {
		// Always asks the first registered disc finder, cast to CdDiscFinder; the table is
		// refreshed only when a disc is found.
		disc = ((CdDiscFinder) AudioDriver.getInstance().getDiscFinders().get(0)).findDisc(selectedDevice.title);
		if (disc != null) {
			trackTable.refreshTable();
		}
	}

	@Override
	public final void setVisible(boolean visible) {
		// Every call, including setVisible(false), starts a new thread that reselects the saved
		// device index.
		super.setVisible(visible);
		SelectLastDeviceRunnable runnable = new SelectLastDeviceRunnable(this);
		Thread thread = new Thread(runnable);
		thread.start();
	}

}
