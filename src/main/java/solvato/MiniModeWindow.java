/*
 * Builds a small always-on-top window with scrolling tickers, two time labels, transport buttons
 * and a background label, then overrides the background and the time-label layout from the
 * "minimode" skin element. The click and drag listeners share dragOffset, screenSize and
 * snapThreshold to move the window and snap it to screen edges. setVisible registers or
 * unregisters the window with PlayerStateDispatcher, fills the display with two PlayerEvents (id
 * 1, then id 0) and starts the 100 ms refresh timer. dispose stops that timer and saves window
 * states. updateTimeDisplay reads timeInfo, which only an id 1 event sets, so such an event must
 * arrive before it is called.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

import org.jdom.Element;

/**
 * Compact always-on-top player window
 */
public final class MiniModeWindow extends JWindow implements
		ContentListener {

	/** reference to the cue button * */
	private MiniModeCueButton cueButton;

	/** reference to the play button * */
	private MiniModePlayButton playButton;

	public final MiniModeCueButton getCueButton() {
		return cueButton;
	}

	public final MiniModePlayButton getPlayButton() {
		return playButton;
	}

	/** label in which background is drawn */
	private JLabel backgroundLabel;

	/** background picture */
	private ImageIcon backgroundIcon;

	/** point where the window was grabbed */
	Point dragOffset;

	/** screeninsets as pixelvalues * */
	private Insets screenInsets;

	/** dimension of visible screen * */
	Dimension screenSize;

	/** graphics environment * */
	private GraphicsConfiguration graphicsConfig;

	/**
	 * playerStateChanged fills both tickers with "artist - genre" text: titleLabel from id 1
	 * events and artistLabel from id 0 events; an event with no track clears the ticker.
	 */
	private ScrollingTickerLabel titleLabel, artistLabel;

	/** timer for refreshing display * */
	private Timer refreshTimer;

	/** timing info for time display * */
	private ControlParent timeInfo;

	/** selects timemode * */
	private ThemedCheckBox modeToggle = new ThemedCheckBox();

	/**
	 * updateTimeDisplay writes the running time into elapsedLabel in either mode, while
	 * remainingLabel holds the duration of the track from the last id 0 event.
	 */
	private TextLabel elapsedLabel, remainingLabel;

	/**
	 * Only id 1 events set this field; MiniModePlayButton fetches it through getPlayer on every
	 * click.
	 */
	private SoundPlayer currentPlayer;

	/** snap distance to screen edge */
	int snapThreshold = 15;

	/**
	 * When false, updateTimeDisplay shows time remaining with a "- " prefix; when true, it shows
	 * time elapsed.
	 */
	boolean showElapsed = false;

	private SkinManager skinManager;

	/**
	 * debugging
	 */
	private Logger logger = Logger.getLogger(this.getClass().getName());

	/**
	 * create dialog
	 */
	public MiniModeWindow() {
		skinManager = SkinManager.getInstance();
		SystemPreferences.getInstance();

		modeToggle.setSelected(true);

		// get current configuration
		graphicsConfig = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getDefaultScreenDevice().getDefaultConfiguration();

		// calculate screen insets based on current configuration
		screenInsets = Toolkit.getDefaultToolkit()
				.getScreenInsets(graphicsConfig);

		// get dimension of screen and subtract insets
		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Only the bottom inset is removed, so the drag listener snaps to the bottom of the usable
		// area but to the raw top, left and right screen edges.
		screenSize.height = screenSize.height - screenInsets.bottom;

		Rectangle updateRect = new Rectangle();

		setName("MiniMode");

		// x,y,width,height
		setBounds(0, 0, 500, 65);
		setBackground(Color.black);
		setAlwaysOnTop(true);
		// With a null layout every child needs explicit bounds; a skin background replaces the
		// default 500x65 size with the image size.
		setLayout(null);

		/* Themed Display Panel */
		JPanel display = new JPanel(null);
		display.setBounds(5, 6, 412, 53);
		display.setOpaque(false);

		/* Upper Display Row */
		JLabel temp = new JLabel();
		// The temporary label only supplies the default font; the bold 14 pt version is shared by
		// the title ticker and elapsedLabel.
		Font titleFont = temp.getFont().deriveFont(Font.BOLD, 14);

		titleLabel = new ScrollingTickerLabel();
		titleLabel.setBounds(20, 7, 295, 40);
		titleLabel.setForeground(Color.black);
		titleLabel.setFont(titleFont);

		display.add(titleLabel);

		/* Upper display time row 1 */
		elapsedLabel = new TextLabel();
		elapsedLabel.addMouseListener(new TimeModeToggleListener(this));
		elapsedLabel.setBounds(341, 1, 70, 30);
		elapsedLabel.setFont(titleFont);
		display.add(elapsedLabel);

		/* Lower Display Row */
		artistLabel = new ScrollingTickerLabel();
		artistLabel.setBounds(20, 35, 305, 40);
		artistLabel.setForeground(Color.black);

		display.add(artistLabel);

		/* Upper display time row 2 */
		remainingLabel = new TextLabel();
		remainingLabel.setBounds(353, 22, 85, 40);
		// remainingLabel takes the artist ticker's default font, not the bold title font, unless
		// the skin sets a font size later.
		remainingLabel.setFont(artistLabel.getFont());

		display.add(remainingLabel);

		/* display icons */

		// playing
		JLabel playIcon = new JLabel(new ImageIcon(
				getClass().getResource(
						"/res/pics/" + "minimode" + "/" + "mm_icon_playing"
								+ ".png")));
		playIcon.setBounds(6, 9, 11, 12);
		display.add(playIcon);

		// next
		JLabel nextIcon = new JLabel(new ImageIcon(getClass().getResource(
				"/res/pics/" + "minimode" + "/" + "mm_icon_waiting" + ".png")));
		nextIcon.setBounds(7, 36, 7, 10);
		display.add(nextIcon);

		this.add(display);

		/* Play/Pause */
		playButton = new MiniModePlayButton(this);
		// Both buttons get this window and fetch the player and cue button from it lazily, so
		// their order of construction does not matter.
		this.add(playButton);

		/* Cue */
		cueButton = new MiniModeCueButton(this);
		this.add(cueButton);

		/* Previous */
		DemoButton previousButton = new DemoButton();
		previousButton.applyStyle("minimode,button", "tbw");
		previousButton.addActionListener(new PreviousTrackListener(this));
		this.add(previousButton);

		/* Next */
		DemoButton nextButton = new DemoButton();
		nextButton.applyStyle("minimode,button", "tfw");
		nextButton.addActionListener(new NextTrackListener(this));
		this.add(nextButton);

		/* To tray */
		DemoButton trayButton = new DemoButton();
		trayButton.applyStyle("minimode,button", "tray");
		trayButton.addActionListener(new SwitchToTrayListener(this));
		this.add(trayButton);

		/* To full layout */
		DemoButton fullButton = new DemoButton();
		fullButton.applyStyle("minimode,button", "full");
		fullButton.addActionListener(new FullModeListener(this));
		this.add(fullButton);

		// create empty label for displaying the background
		backgroundLabel = new JLabel();
		backgroundLabel.setBackground(Color.red);
		backgroundLabel.setOpaque(true);
		// Added last, the label is last in Swing's z-order, so it paints behind the display panel
		// and buttons added before it.
		this.add(backgroundLabel);

		// When no skin manager exists, the hard-coded bounds, fonts and colours above stay in
		// effect.
		if (skinManager == null) {
			logger.warning("No skin loaded!");
		} else {
			logger.info("Creating MiniMode Skin...");
			try {
				// get root element for minimode
				Element rootElement = skinManager.getSkinElement("minimode");

				// load background image
				Element bgElement = rootElement.getChild("background");
				if (bgElement != null) {
					URL imgUrl = skinManager.getImageUrl(bgElement
							.getAttributeValue("img"));

					backgroundIcon = new ImageIcon(imgUrl);
					backgroundLabel.setIcon(backgroundIcon);
					// The window is resized to the image; setVisible later forces it back to this
					// size.
					backgroundLabel.setSize(backgroundIcon.getIconWidth(),
							backgroundIcon.getIconHeight());

					// set minimode size to image size
					setSize(backgroundIcon.getIconWidth(), backgroundIcon
							.getIconHeight());
				}

				// load display
				Element displayElement = rootElement.getChild("display");
				if (displayElement != null) {
					Element elem = skinManager
							.getSkinElement("minimode/display/label[@id='time1']");

					// Coordinates are parsed as decimal integers and the font size as a float;
					// Integer.decode also accepts hex, e.g. "0xFF8800" gives RGB 255,136,0. A
					// missing attribute or bad number throws and lands in the catch below.
					elapsedLabel.setLocation(Integer.valueOf(
							elem.getAttributeValue("x")).intValue(), Integer
							.valueOf(elem.getAttributeValue("y")).intValue());

					// set font size
					elapsedLabel.setFont(elapsedLabel.getFont().deriveFont(
							elem.getAttribute("fontsize").getFloatValue()));

					elapsedLabel.setForeground(new Color(Integer.decode(
							elem.getAttributeValue("color")).intValue()));

					Element elem2 = skinManager
							.getSkinElement("minimode/display/label[@id='time2']");

					remainingLabel.setLocation(Integer.valueOf(
							elem2.getAttributeValue("x")).intValue(), Integer
							.valueOf(elem2.getAttributeValue("y")).intValue());

					// set font size
					remainingLabel.setFont(remainingLabel.getFont().deriveFont(
							elem2.getAttribute("fontsize").getFloatValue()));

					remainingLabel.setForeground(new Color(Integer.decode(
							elem2.getAttributeValue("color")).intValue()));
				}

			} catch (Exception e) {
				// The first failure skips every later skin step, while values already applied
				// stay, e.g. a background loaded before a broken time2 label is kept.
				logger
						.log(Level.WARNING,
								"Skin is corrupt! Couldn't load minimode background image path.",
								e);
			}
		}

		// mousePressed stores dragOffset, and mouseDragged subtracts it so the window keeps its
		// grab point under the cursor.
		this.addMouseListener(new MiniModeClickListener(this));
		this.addMouseMotionListener(new MiniModeDragListener(this));

		// create refresh timer for updating minimode display
		int refreshRate = 100;
		refreshTimer = new Timer(refreshRate, new RefreshTimerListener(this));
		// The timer fires at once when started, but setVisible starts it, not the constructor.
		refreshTimer.setInitialDelay(0);

		this.setLocationRelativeTo(null);
		// Centring on the screen fixes the horizontal position; y is then set to 0 to put the
		// window at the top edge.
		this.setLocation(this.getLocation().x, 0);
	}

	public final SoundPlayer getPlayer() {
		return currentPlayer;
	}

	/**
	 * stop timer, store window states
	 */
	@Override
	public final void dispose() {
		// Stopping the timer first keeps display updates from running on a disposed window.
		refreshTimer.stop();

		// store position
		ColumnVisibilityManager.getInstance().saveAllStates();

		super.dispose();
	}

	public final void playerStateChanged(PlayerEvent e) {

		// new song
		if (e.eventId == 1) {
			currentPlayer = e.player;
			// Later updateTimeDisplay calls depend on timeInfo set here; an id 0 event changes
			// neither it nor currentPlayer.
			timeInfo = currentPlayer.getDeck();
			Track track = currentPlayer.getCurrentTrack();

			if (track != null) {
				titleLabel.setTickerText(track.getArtist() + " - "
						+ track.getGenre());
				elapsedLabel.setText(track.formatDuration());

			} else {
				titleLabel.setTickerText("");
				elapsedLabel.setText("");
			}
		}

		// song start/stop.
		if (e.eventId == 0) {
			SoundPlayer player = e.player;
			Track track = player.getCurrentTrack();

			if (track != null) {
				artistLabel.setTickerText(track.getArtist() + " - "
						+ track.getGenre());
				remainingLabel.setText(track.formatDuration());

			} else {
				artistLabel.setTickerText("");
				remainingLabel.setText("");
			}
		}
	}

	/** update time display * */
	public final boolean updateTimeDisplay() {
		// Precondition: timeInfo is null until an id 1 event has been handled.
		long position = timeInfo.getPosition();
		long length = timeInfo.getLength();

		long time = position;
		String formattedTime = "";

		if (!showElapsed) {
			// show remaining time
			long elapsedTime = timeInfo.getLength() - time;
			// The fields are minutes, seconds and hundredths, e.g. length 200000 and position
			// 65430 leave 134570 ms: 134570/1000/60 = 2, 134 % 60 = 14 and 13457 % 100 = 57,
			// giving "- 02:14:57". Minutes do not wrap, so over 99 minutes prints three digits.
			formattedTime = String.format("- %02d:%02d:%02d", elapsedTime
					/ 1000 / 60, (elapsedTime / 1000) % 60,
					(elapsedTime / 10) % 100);
		} else {
			// show elapsed time
			formattedTime = String.format(" %02d:%02d:%02d", time / 1000 / 60,
					(time / 1000) % 60, (time / 10) % 100);
		}

		elapsedLabel.setText(formattedTime);

		// track ended
		if (position == length)
			return true;

		// track still running
		return false;
	}

	/** restore mainwindow and close minimode * */
	public final void restoreMainWindow() {
		// dispose stops the timer and saves window states before the main frame is shown.
		dispose();

		// un-minimize mainwindow
		MainFrame.getInstance().setVisible(true);
		MainFrame.getInstance().toFront();
	}

	@Override
	public final void setVisible(boolean b) {
		// set position
		ColumnVisibilityManager.getInstance().restoreWindow(this);
		// Whatever size restoreWindow leaves is set back to the background image size when a skin
		// background exists.
		if (backgroundIcon != null && (getWidth() != backgroundIcon.getIconWidth()
				|| getHeight() != backgroundIcon.getIconHeight())) {
			setSize(backgroundIcon.getIconWidth(), backgroundIcon
					.getIconHeight());
		}

		// set up event listener
		if (b)
			PlayerStateDispatcher.getInstance().addListener(this);
		else
			PlayerStateDispatcher.getInstance().removeListener(this);

		// start new song
		playerStateChanged(new PlayerEvent(AutoMixController.getInstance()
				.getCurrentSong(), 1));

		// display info of standbydeck
		playerStateChanged(new PlayerEvent(AutoMixController.getInstance()
				.chooseDecks(), 0));

		// The timer starts after the two events have run, so timeInfo has been set by then.
		refreshTimer.start();
		super.setVisible(b);
	}

}
