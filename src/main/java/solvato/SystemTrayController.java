/*
 * Builds a JDIC tray icon whose popup menu comes from the tray/menu definition, and switches
 * between tray mode and the main window. setTrayMode(true) subscribes to player state events, puts
 * the current track in the caption, adds the icon and hides the main frame. setTrayMode(false)
 * unsubscribes and shows the frame. Removing the icon is done by TrayIconClickListener, which
 * reads the package-private fields before calling setTrayMode(false).
 */
package solvato;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;

/**
 * Manages the TrayIcon for SystemTray.
 */
public final class SystemTrayController implements ContentListener {

	TrayIcon trayIcon = null;
	SystemTray systemTray = null;

	public SystemTrayController() {
		systemTray = SystemTray.getDefaultSystemTray();

		// create tray icon
		URL iconURL = this.getClass().getResource("/res/pics/" + "icon_frame.gif");
		ImageIcon trayIconImage = new ImageIcon(iconURL);

		BaseMenu trayPopup = new BaseMenu();
		TrayMenuListener trayListener = new TrayMenuListener(this);

		ComponentFactory.getInstance().addMenu("tray/menu", trayPopup, trayListener);

		// get key bindings for menu
		Component[] comps = trayPopup.getComponents();

		// Each menu item's key binding is looked up by its component name and appended to its
		// label, so Play becomes Play (Ctrl+P); an empty binding leaves the label unchanged.
		for (Component c : comps) {
			if (c instanceof JMenuItem) {
				String key = c.getName();
				String shortcut = MainWindow.getInstance().getKeyBinding(key);

				if (!shortcut.equals("")) {
					String label = ((JMenuItem) c).getText();
					((JMenuItem) c).setText(label.concat(" (".concat(shortcut).concat(")")));
				}
			}
		}

		trayIcon = new TrayIcon(trayIconImage, "MixStation", trayPopup);
		trayIcon.setToolTip("Click on the icon to show MixStation");
		trayIcon.setIconAutoSize(true);

		// make main window visible on click
		trayIcon.addActionListener(new TrayIconClickListener(this));
	}

	/**
	 * register for playerevents and add tray icon
	 * 
	 * @param isTrayMode
	 */
	public final void setTrayMode(boolean isTrayMode) {
		if (isTrayMode) {
			PlayerStateDispatcher.getInstance().addListener(this);
			// A synthetic event with id 1 fills in the caption at once for the active player,
			// without waiting for a real change.
			playerStateChanged(new PlayerEvent(PlayerManager.getInstance().getActivePlayer(), 1));

			systemTray.addTrayIcon(trayIcon);
			MainFrame.getInstance().setVisible(false);
		} else {
			PlayerStateDispatcher.getInstance().removeListener(this);
			MainFrame.getInstance().setVisible(true);
		}
	}

	/**
	 * update the tray icon text
	 */
	public final void playerStateChanged(PlayerEvent event) {
		// Only id 1 updates the caption; with no current track it falls back to the plain name.
		if (event.eventId == 1) {
			Track track = event.player.getCurrentTrack();
			if (track == null) {
				trayIcon.setCaption("MixStation");
			} else {
				trayIcon.setCaption("MixStation" + " - " + track.getArtist() + " - " + track.getGenre() + " ("
						+ track.formatDuration() + ")");
			}
		}
	}

}
