package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdom.Element;

/**
 * The middle console between the two sound players: the artist covers and the clock (panel 1),
 * the MIDI controller panel, the automix fading panel (panel 2) and the sample player. In the UM25
 * layout it also holds the volume, pitch and tempo controls that the player manager places.
 */
public final class DualControlPanel extends JPanel {

	/** Skin path of the middle console */
	private static final String SKIN_PATH = "dualsoundplayer/middleconsole[@mode='playlists']";

	private Logger logger = Logger.getLogger(getClass().getName());

	private ArtistCoverPanel coverPanel;

	private ClockPanel2 clockPanel;

	private ControllerPanel midiInfoContainer;

	private FadingPanel fadingPanel;

	private SamplePlayerPanel samplePlayer;

	private VolumeControl volumeControl;

	private ValueModel pitchControl;

	private TempoControl tempoControl;

	/**
	 * Creates the middle console of the players.
	 *
	 * @param playerManager the two players
	 */
	public DualControlPanel(PlayerManager playerManager) {
		super();

		setLayout(null);
		setOpaque(false);
		setFocusable(false);
		applySkin();

		coverPanel = new ArtistCoverPanel(playerManager);
		placeCoverPanel();
		add(coverPanel);

		// the info panel lies over the artist covers; it follows the decks and the "Show info panel" setting
		InfoPanelSwingXWSNew infoPanel = new InfoPanelSwingXWSNew(playerManager, coverPanel.getWidth(), coverPanel.getHeight());
		infoPanel.setLocation(coverPanel.getLocation());
		add(infoPanel, 0);

		clockPanel = new ClockPanel2();
		add(clockPanel);

		// the sampler view: its slots and volume just above the fading panel
		samplePlayer = new SamplePlayerPanel(playerManager, 16);
		add(samplePlayer);

		midiInfoContainer = new ControllerPanel(playerManager);
		midiInfoContainer.addContainerListener(new SamplerBandListener());
		add(midiInfoContainer);
		placeSampler(false);

		// panel 2 of the skin holds the fading panel
		fadingPanel = FadingPanel.getDualInstance();
		ContainerPanel panel2 = new ContainerPanel(playerManager);
		panel2.setBounds(0, fadingPanelTop(), getWidth(), getHeight() - fadingPanelTop());
		add(panel2);

		if (SystemPreferences.getInstance().isUM25()) {
			volumeControl = new VolumeControl(playerManager);
			pitchControl = new ValueModel(playerManager.getLeftPlayer());
			tempoControl = new TempoControl(playerManager);
		}
	}

	/**
	 * Sizes the console to the room the skin leaves between the two players.
	 */
	private void applySkin() {
		SkinManager skin = SkinManager.getInstance();
		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		try {
			Element dual = skin.getSkinElement("dualsoundplayer/settings");
			Element player = skin.getSkinElement("dualsoundplayer/soundplayer/settings");
			if (dual == null || player == null) {
				return;
			}
			int width = dual.getAttribute("width").getIntValue()
					- 2 * player.getAttribute("width").getIntValue();
			int height = dual.getAttribute("height").getIntValue();
			Dimension d = new Dimension(width, height);
			setSize(d);
			setPreferredSize(d);
			setMinimumSize(d);
			setMaximumSize(d);
		} catch (Exception ex) {
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't load middle console settings.", ex);
		}
	}

	/**
	 * Places the artist covers where the skin puts them.
	 */
	private void placeCoverPanel() {
		SkinManager skin = SkinManager.getInstance();
		Element settings = skin == null ? null
				: skin.getSkinElement(SKIN_PATH + "/panel1/cards/artistcover/settings");
		if (settings == null) {
			coverPanel.setVisible(false);
			return;
		}
		try {
			coverPanel.setBounds(settings.getAttribute("x").getIntValue(),
					settings.getAttribute("y").getIntValue(),
					settings.getAttribute("width").getIntValue(),
					settings.getAttribute("height").getIntValue());
		} catch (Exception ex) {
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't load artistcover settings.", ex);
		}
	}

	/**
	 * The sampler view and the MIDI panel share the room between the clock and the fading panel: the sampler
	 * takes its lower part, unless a MIDI controller's panel needs all of it.
	 */
	private void placeSampler(boolean controllerShown) {
		int top = clockPanel.getY() + clockPanel.getHeight();
		int samplerHeight = controllerShown ? 0 : samplePlayer.getPreferredSize().height;
		samplePlayer.setVisible(!controllerShown);
		samplePlayer.setBounds(0, fadingPanelTop() - samplerHeight, getWidth(), samplerHeight);
		midiInfoContainer.setBounds(0, top, getWidth(), Math.max(0, fadingPanelTop() - samplerHeight - top));
		midiInfoContainer.revalidate();
	}

	/** Gives a MIDI controller's panel the sampler's room while it is shown. */
	private final class SamplerBandListener extends ContainerAdapter {
		@Override
		public final void componentAdded(ContainerEvent e) {
			placeSampler(e.getChild() instanceof ConsoleModePanel);
		}
	}

	/**
	 * @return the top of the fading panel, or the console's height if the skin has none
	 */
	private int fadingPanelTop() {
		SkinManager skin = SkinManager.getInstance();
		Element settings = skin == null ? null
				: skin.getSkinElement(SKIN_PATH + "/panel2/settings");
		if (settings != null && settings.getAttributeValue("y") != null) {
			return Integer.parseInt(settings.getAttributeValue("y"));
		}
		return getHeight();
	}

	/**
	 * Shows the cover of the item loaded into a deck, or the deck's default picture.
	 *
	 * @param deck 1 for the left deck, 2 for the right one
	 * @param item the item loaded, or null
	 */
	public final void setDeckItem(int deck, TrackEntry item) {
		Image image = item == null ? null : item.getCoverArt();
		SwingUtilities.invokeLater(new ArtistCoverImageUpdater(coverPanel, deck, image));
	}

	/**
	 * Resets the console when both players stop: default covers and a fresh fading graph.
	 */
	public final void reset() {
		setDeckItem(1, null);
		setDeckItem(2, null);
		fadingPanel.resetFadingGraph();
	}

	/**
	 * @return the panel showing the active MIDI controller
	 */
	public final ControllerPanel getMidiInfoContainer() {
		return midiInfoContainer;
	}

	/**
	 * @return the sample player
	 */
	public final SamplePlayerPanel getSamplePlayer() {
		return samplePlayer;
	}

	public final VolumeControl getVolumeControl() {
		return volumeControl;
	}

	public final ValueModel getPitchControl() {
		return pitchControl;
	}

	public final TempoControl getTempoControl() {
		return tempoControl;
	}
}
