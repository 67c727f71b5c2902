/*
 * Panel UI that draws a skin background image and, in skinning debug mode, covers the panel with
 * one random opaque colour per instance. setBackgroundUrl must be called before the UI is
 * installed with setUI, because installDefaults then loads the image, waits for it and sizes the
 * panel to it. MixerRoot and SwitchableMixerPanel follow that order.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

public final class SkinPanelUI extends BasicPanelUI {
	private Logger logger;
	private ImageIcon background;
	private URL backgroundUrl;
	private boolean backgroundLoaded = false;
	private Color debugColor;
	private SystemPreferences preferences;

	public SkinPanelUI() {
		logger = Logger.getLogger(getClass().getName());
		preferences = SystemPreferences.getInstance();
		if (preferences.isSkinningDebugMode()) {
			// After the cast this gives 0 to 254: 0.7312 becomes 731.2, then 221.2 after the
			// modulo, then 221.
			int red = (int) (Math.random() * 1000.0 % 255.0);
			int green = (int) (Math.random() * 1000.0 % 255.0);
			int blue = (int) (Math.random() * 1000.0 % 255.0);
			debugColor = new Color(red, green, blue);
		}
	}

	@Override
	protected final void installDefaults(JPanel panel) {
		super.installDefaults(panel);
		logger.info("Loading Images...");
		MediaTracker tracker = new MediaTracker(panel);
		logger.fine("Loading Panel Background from " + backgroundUrl);
		background = new ImageIcon(backgroundUrl);
		tracker.addImage(background.getImage(), 0);
		try {
			// Blocks until the image has loaded or failed; an interrupt is logged, and sizing goes
			// on with whatever has loaded.
			tracker.waitForAll();
		} catch (InterruptedException e) {
			logger.log(Level.WARNING,
				new StringBuilder().append("Failed loading pics. bgPath=").append(backgroundUrl).
					append(" - bgPathOn=").append((Object) null).toString(), e);
		}
		if (background == null) {
			logger.warning("UMPanelUI.bg is null! No skin loaded?");
			return;
		}
		// Size, preferred, minimum and maximum all become the image size, so the panel keeps the
		// image's dimensions.
		panel.setSize(background.getIconWidth(), background.getIconHeight());
		panel.setPreferredSize(panel.getSize());
		panel.setMinimumSize(panel.getSize());
		panel.setMaximumSize(panel.getSize());
	}

	public final void setBackgroundUrl(URL backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	@Override
	public final void paint(Graphics graphics, JComponent component) {
		super.paint(graphics, component);
		Graphics2D graphics2D = (Graphics2D) graphics;
		if (background != null) {
			graphics2D.drawImage(background.getImage(), 0, 0, component);
		}
		if (preferences.isSkinningDebugMode()) {
			graphics2D.setColor(debugColor);
			// Drawn after the image with an opaque colour, so in debug mode it hides the
			// background completely.
			graphics2D.fillRect(0, 0, component.getWidth(), component.getHeight());
		}
	}

	public final ImageIcon getBackground() {
		return background;
	}
}
