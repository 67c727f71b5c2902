/*
 * Middle section of the mixer. It holds the crossfader, three curve panels and a card panel that
 * shows the fading panel, and it runs the fades. Fades start through runAnimator on
 * primaryAnimator or through runSecondaryAnimator, and each start first stops whichever animator
 * is running. fadeTo arms the shared flags fadeLock and fadeEnabled and picks fadeFirst;
 * FadeStartRunnable, run through setCrossfaderPosition, reads all three and clears the two flags
 * once it starts a deck. The remaining methods are accessors and controller entry points that
 * click the fading panel's buttons.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.animation.timing.TimingTarget;

public final class MixerCrossfadePanel extends JPanel {
	private MixerRoot root;
	private JPanel cardPanel;
	public CrossfaderSlider crossfader;
	SystemPreferences preferences;
	private DualCurvePanelB leftFader;
	private DualCurvePanelC midFader;
	private DualCurvePanelD rightFader;
	private Logger logger = Logger.getLogger(getClass().getName());
	public FadingPanel fadingPanel;
	private FadeOutAnimator primaryAnimator;
	private FadeInAnimator secondaryAnimator;
	/**
	 * Set by fadeTo and cleared by FadeStartRunnable; while it is true, a forward crossfader move
	 * may start a deck even with the auto mix switch off.
	 */
	Boolean fadeLock = false;
	Boolean fadeEnabled = true;
	/**
	 * FadeStartRunnable picks the left player when this is true and the right one when it is
	 * false.
	 */
	boolean fadeFirst = true;

	public MixerCrossfadePanel(MixerRoot root) {
		SkinManager.getInstance();
		this.preferences = SystemPreferences.getInstance();
		setDoubleBuffered(true);
		this.root = root;
		PlayerManager player;
		SoundPlayer leftDeck = (player = PlayerManager.getInstance()).leftPlayer;
		PlayerManager player1;
		SoundPlayer rightDeck = (player1 = PlayerManager.getInstance()).rightPlayer;
		setOpaque(false);
		this.preferences.isSkinningDebugMode();
		MixerCrossfadePanel panel = this;
		primaryAnimator = new FadeOutAnimator(panel);
		panel.secondaryAnimator = new FadeInAnimator(panel);
		setLayout(null);
		panel.crossfader = new CrossfaderSlider(panel.root, false);
		panel.add(panel.crossfader);
		panel.leftFader = new DualCurvePanelB(panel, false);
		// The three curve panels are always built, so their getters never return null, but they
		// are added to the panel only while feature 7 is on.
		if (FeatureFlags.isFeatureEnabled(7)) {
			panel.add(panel.leftFader);
		}
		panel.midFader = new DualCurvePanelC(panel, false);
		if (FeatureFlags.isFeatureEnabled(7)) {
			panel.add(panel.midFader);
		}
		panel.rightFader = new DualCurvePanelD(panel, false);
		if (FeatureFlags.isFeatureEnabled(7)) {
			panel.add(panel.rightFader);
		}
		panel.fadingPanel = MixerFadingPanel.getInstance();
		panel.cardPanel = new SwitchableMixerPanel();
		// The card name must match the one showFadingPanel passes to the CardLayout.
		panel.cardPanel.add(panel.fadingPanel, "card.fadingPanel");
		panel.add(panel.cardPanel);
		StateButton stateButton = new StateButton(panel);
		StateButton stateButton1 = stateButton;
		ImageToggleButton imageButton = stateButton;
		// The mode is set before onModeChanged and repaint so that the button shows mode 1 from
		// the start.
		stateButton.mode = 1;
		imageButton.onModeChanged();
		imageButton.repaint();
		stateButton1.setBounds(10, 27, 25, 25);
		showFadingPanel();
	}

	public final void showFadingPanel() {
		((CardLayout) cardPanel.getLayout()).show(cardPanel, "card.fadingPanel");
	}

	public final DualCurvePanelB getLeftFader() {
		return leftFader;
	}

	public final DualCurvePanelC getMidFader() {
		return midFader;
	}

	public final DualCurvePanelD getRightFader() {
		return rightFader;
	}

	public final FadingPanel getFadingPanel() {
		return fadingPanel;
	}

	/**
	 * getMixerSection and getState return the same fading panel as getFadingPanel.
	 */
	public final FadingPanel getMixerSection() {
		return fadingPanel;
	}

	public final FadingPanel getState() {
		return fadingPanel;
	}

	public final void refreshFading() {
		fadingPanel.toggleSwitch();
	}

	public final AbstractTimingAnimator fadeTo(boolean soundEnabled, DeckPanel deckPanel, TimingTarget target) {
		// The test is strictly greater than half: with a maximum of 200, position 150 gives true
		// and position 100 gives false.
		fadeFirst = crossfader.getPosition() > crossfader.getMaxPosition() / 2.0;
		synchronized (fadeLock) {
			fadeLock = true;
		}
		enableFade();
		// an explicit deck panel overrides the side taken from the crossfader position
		if (deckPanel != null) {
			if (deckPanel.getDeckIndex() == 2) {
				fadeFirst = false;
			} else {
				fadeFirst = true;
			}
		}
		// runAnimator then sets fadeFirst to !reversed, which matches the value chosen here in
		// both branches.
		if (fadeFirst) {
			FirstDeckFadeAdapter firstAdapter = new FirstDeckFadeAdapter(this);
			AbstractTimingAnimator animator;
			return animator = startFade(true, new TimingTarget[]{target, firstAdapter});
		}
		SecondDeckFadeAdapter secondAdapter = new SecondDeckFadeAdapter(this);
		AbstractTimingAnimator animator;
		return animator = startFadeReversed(true, target, secondAdapter);
	}

	public final AbstractTimingAnimator startFade(boolean soundEnabled, TimingTarget... targets) {
		return runAnimator(soundEnabled, false, true, targets);
	}

	public final AbstractTimingAnimator startFadeReversed(boolean soundEnabled, TimingTarget... targets) {
		return runAnimator(soundEnabled, true, true, targets);
	}

	/**
	 * The stop variants start the animator with sound off and enabled false, which leaves
	 * fadeFirst unchanged.
	 */
	public final AbstractTimingAnimator stopFade(boolean soundEnabled, TimingTarget... targets) {
		return runAnimator(false, false, false, targets);
	}

	public final AbstractTimingAnimator stopFadeReversed(boolean soundEnabled, TimingTarget... targets) {
		return runAnimator(false, true, false, targets);
	}

	/**
	 * Only animators that are running are stopped; cancelAnimators stops both whatever their
	 * state.
	 */
	public final void stopAnimators() {
		if (primaryAnimator != null && primaryAnimator.isRunning()) {
			primaryAnimator.stopAnimation();
		}
		if (secondaryAnimator != null && secondaryAnimator.isRunning()) {
			secondaryAnimator.stopAnimation();
		}
	}

	/**
	 * The position change always runs on the event dispatch thread; from any other thread,
	 * invokeAndWait blocks the caller until it finishes.
	 */
	public final void setCrossfaderPosition(double position, boolean startPlayback) {
		Runnable runnable = new FadeStartRunnable(this, position, startPlayback);
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(runnable);
			return;
		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
			return;
		} catch (InvocationTargetException e) {
			logger.log(Level.WARNING, "", e);
			return;
		}
	}

	private AbstractTimingAnimator runAnimator(boolean soundEnabled, boolean reversed, boolean enabled,
			TimingTarget... targets) {
		// Stopping first keeps at most one animator running before primaryAnimator is set up
		// again.
		stopAnimators();
		if (enabled) {
			fadeFirst = !reversed;
		}
		primaryAnimator.setSoundEnabled(soundEnabled);
		primaryAnimator.setDirection(reversed);
		primaryAnimator.setEnabled(enabled);
		primaryAnimator.addTargets(targets);
		primaryAnimator.startAnimation();
		return primaryAnimator;
	}

	public final FadeOutAnimator getPrimaryAnimator() {
		return primaryAnimator;
	}

	public final FadeInAnimator getSecondaryAnimator() {
		return secondaryAnimator;
	}

	public final AbstractTimingAnimator runSecondaryAnimator(boolean silent, TimingTarget... targets) {
		// Unlike fadeTo, this re-arms fadeEnabled but leaves fadeLock as it is.
		stopAnimators();
		enableFade();
		secondaryAnimator.addTargets(targets);
		secondaryAnimator.startAnimation();
		secondaryAnimator.setSilent(silent);
		return secondaryAnimator;
	}

	public final CrossfaderSlider getCrossfader() {
		return crossfader;
	}

	public final CrossfaderSlider getCrossfaderSlider() {
		return crossfader;
	}

	/**
	 * Starts the mix to the next song at once, as the next song button does.
	 */
	public final void playNext() {
		fadingPanel.getPushButton().doClick(0);
	}

	/**
	 * Alias of playNext.
	 */
	public final void serviceLeft() {
		playNext();
	}

	/**
	 * Switches auto mix on or off, as its button does.
	 */
	public final void runAutoDj() {
		fadingPanel.getSwitchButton().doClick(0);
	}

	public final void serviceFull() {
		runAutoDj();
	}

	public final void toggleAutoDj() {
		runAutoDj();
	}

	/** The crossfader, as the controllers' crossfader action (ACTION_MIXER_CROSSFADER) moves it. */
	public final CrossfaderSlider getMasterVolumeControl() {
		return crossfader;
	}

	/**
	 * An animator that is null counts as not running.
	 */
	public final boolean isAnimating() {
		if (primaryAnimator != null && primaryAnimator.isRunning() || secondaryAnimator != null && secondaryAnimator.isRunning()) {
			return true;
		}
		return false;
	}

	public final void clearFading() {
		fadingPanel.clickReset();
	}

	public final void cancelAnimators() {
		if (primaryAnimator != null) {
			primaryAnimator.stopAnimation();
		}
		if (secondaryAnimator != null) {
			secondaryAnimator.stopAnimation();
		}
	}

	public final void showEqFader() {
		((CardLayout) cardPanel.getLayout()).show(cardPanel, "eq_fader");
	}

	public final boolean isFadeEnabled() {
		return fadeEnabled;
	}

	public final void enableFade() {
		synchronized (fadeEnabled) {
			fadeEnabled = true;
		}
	}
}
