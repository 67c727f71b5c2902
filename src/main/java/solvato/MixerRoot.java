/*
 * Singleton container for the mixer. The first getInstance call builds the effects bank, the right
 * MixerPanel and the crossfade panel, and places them from the skin. It then applies the crossfade
 * gains, restores the stored crossfader value and fading mode, and initialises the controls of
 * both side panels. saveSettings writes the crossfader back to the preferences and resets the side
 * panels. The panel always reports a fixed 1×1 preferred, minimum and maximum size.
 */
package solvato;

import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class MixerRoot extends JPanel {
	private static MixerRoot instance;
	public EffectsBankPanel leftDeck;
	public MixerPanel mixerPanel;
	public MixerCrossfadePanel crossfadePanel;
	private SkinManager skinManager;
	private Logger logger;
	private Dimension size = new Dimension(1, 1);

	public static MixerRoot getInstance() {
		if (instance == null) {
			MixerRoot root = new MixerRoot();
			// instance is assigned before the panels are built, so any getInstance call made
			// before this method returns, such as those in CrossfadeGain's static fields, gets
			// this object instead of starting another build.
			instance = root;
			root.setLayout(null);
			root.leftDeck = new EffectsBankPanel(root);
			root.add(root.leftDeck);
			root.mixerPanel = new MixerPanel(root);
			root.add(root.mixerPanel);
			root.crossfadePanel = new MixerCrossfadePanel(root);
			root.add(root.crossfadePanel);
			// loadSkin positions all three panels, so it has to come after they exist.
			instance.loadSkin();
			// Gains are applied only once all three panels exist, because CrossfadeGain reads the
			// crossfader and both channel knobs from them.
			CrossfadeGain.applyCrossfade();
			MixerRoot current;
			(current = instance).leftDeck.initControls();
			MixerCrossfadePanel panel;
			(panel = current.crossfadePanel).crossfader
				.setValue(panel.preferences.getMixerCrossfader());
			int mixerFadingMode = panel.preferences.getMixerFadingMode();
			MixerCrossfadePanel crossfadePanel = panel;
			panel.fadingPanel.clickMode(mixerFadingMode);
			current.mixerPanel.initControls();
		}
		return instance;
	}

	private MixerRoot() {
		logger = Logger.getLogger(getClass().getName());
		skinManager = SkinManager.getInstance();
	}

	public final EffectsBankPanel getLeftDeck() {
		return leftDeck;
	}

	public final MixerCrossfadePanel getCrossfadePanel() {
		return crossfadePanel;
	}

	public final MixerPanel getMixerPanel() {
		return mixerPanel;
	}

	public static PlayerManager getState() {
		return PlayerManager.getInstance();
	}

	@Override
	public final Dimension getPreferredSize() {
		return size;
	}

	@Override
	public final Dimension getMaximumSize() {
		return size;
	}

	@Override
	public final Dimension getMinimumSize() {
		return size;
	}

	private void loadSkin() {
		if (skinManager == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Create Mixer Skin...");
		SkinPanelUI ui = new SkinPanelUI();
		try {
			// A missing element, or an attribute that is absent or not an integer, throws here.
			// The exception is logged and panels not yet placed keep their bounds; for example, a
			// missing 'mid' entry leaves the crossfade and right panels unplaced.
			Element element = skinManager.getElementByKeyPath("mixer,background");
			ui.setBackgroundUrl(
				skinManager.getImageUrl(element.getAttributeValue("img")));
			setUI(ui);
			Element element1 = skinManager.getElement("mixer/settings[@id='left']");
			leftDeck.setLocation(element1.getAttribute("x").getIntValue(),
				element1.getAttribute("y").getIntValue());
			leftDeck.setSize(element1.getAttribute("width").getIntValue(),
				element1.getAttribute("height").getIntValue());
			Element element2 = skinManager.getElement("mixer/settings[@id='mid']");
			crossfadePanel.setLocation(element2.getAttribute("x").getIntValue(),
				element2.getAttribute("y").getIntValue());
			crossfadePanel.setSize(element2.getAttribute("width").getIntValue(),
				element2.getAttribute("height").getIntValue());
			Element element3 = skinManager.getElement("mixer/settings[@id='right']");
			mixerPanel.setLocation(element3.getAttribute("x").getIntValue(),
				element3.getAttribute("y").getIntValue());
			mixerPanel.setSize(element3.getAttribute("width").getIntValue(),
				element3.getAttribute("height").getIntValue());
			return;
		} catch (Exception e) {
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", e);
			return;
		}
	}

	/**
	 * JPanel's constructor calls updateUI before this class's constructor assigns skinManager, so
	 * the null check skips loading at that point; later calls reload the skin.
	 */
	@Override
	public final void updateUI() {
		if (skinManager != null) {
			loadSkin();
		}
	}

	public final void saveSettings() {
		leftDeck.resetControls();
		MixerCrossfadePanel panel;
		// With reset on quit enabled, the crossfader is reset before its value is read, so the
		// reset value is what gets stored.
		if ((panel = crossfadePanel).preferences.isResetCrossfaderOnQuit()) {
			panel.crossfader.reset();
		}
		panel.preferences.setMixerCrossfader(panel.crossfader.getValue());
		mixerPanel.resetControls();
	}

	public final void refreshControls() {
		leftDeck.refreshLabels();
		MixerCrossfadePanel panel = crossfadePanel;
		mixerPanel.refreshLabels();
	}

	public static void stopTimer() {
		TickDispatcher.getInstance().stopTimer();
	}
}
