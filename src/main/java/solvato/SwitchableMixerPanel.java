/*
 * Card-layout container that MixerCrossfadePanel fills with the fading panel; its background and
 * bounds come from the skin. loadSkin remembers its key so that updateUI later reloads the same
 * background.
 */
package solvato;

import java.awt.CardLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class SwitchableMixerPanel extends JPanel {
	private SkinManager skinManager;
	private Logger logger = Logger.getLogger(getClass().getName());
	private String skinKey;

	public SwitchableMixerPanel() {
		setLayout(new CardLayout());
		setOpaque(false);
		skinManager = SkinManager.getInstance();
		loadSkin("mixer/switchable_panel/background");
	}

	@Override
	public final void updateUI() {
		// JPanel's constructor calls updateUI before skinManager is assigned, so nothing loads at
		// that point; the constructor then loads the skin itself.
		if (skinManager != null) {
			loadSkin(skinKey);
		}
	}

	private void loadSkin(String key) {
		skinKey = key;
		if (skinManager == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Skin SwitchableMixerPanel...");
		Object placeholder = null;
		try {
			Element element;
			// Without a background element the UI stays as it was, but the bounds are still read
			// from the settings element.
			if ((element = skinManager.getElement(key)) != null) {
				SkinPanelUI ui;
				(ui = new SkinPanelUI()).setBackgroundUrl(
					skinManager.getImageUrl(element.getAttributeValue("img")));
				setUI(ui);
			}
			Element element1;
			if ((element1 = skinManager.getElement("mixer/switchable_panel/settings")) == null) {
				logger.warning("Skin is corrupt! mixer/switchable_panel/settings not found.");
				return;
			}
			setLocation(element1.getAttribute("x").getIntValue(),
				element1.getAttribute("y").getIntValue());
			setSize(element1.getAttribute("width").getIntValue(),
				element1.getAttribute("height").getIntValue());
			return;
		} catch (Exception e) {
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", e);
			return;
		}
	}
}
