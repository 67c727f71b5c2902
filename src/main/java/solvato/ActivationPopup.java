/*
 * Shows a borderless startup window with a licence message over a background image, purchase,
 * activate and demo buttons, and a start button that stays disabled while a countdown runs.
 * display stores the callbacks, disables the main frame, builds the layout once and starts a
 * timer. On each tick CountdownListener lowers the shared countdown field and repaints, and paint
 * draws the remaining number. enableClose skips the countdown and relabels the start button as a
 * close button. The click and hover listeners share linkArea, which opens a web page and changes
 * the cursor.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Dialog which appears on startup, displaying registration options.
 */
public final class ActivationPopup extends JWindow {
	
	/**
	 * Single shared popup, created lazily by getInstance.
	 */
	private static ActivationPopup instance = null;
	
	ComponentFactory config = ComponentFactory.getInstance();
	
	private Image popupImage;
	private String messageHtml;
	
	/**
	 * Number of timer ticks left before the start button is enabled. CountdownListener lowers it
	 * by one per tick, and paint draws nothing once it is zero.
	 */
	int countdown = 25;
	
	private Font headlineFont;
	/**
	 * Clickable region in window coordinates, from x 353 to 508 and y 380 to 425, read by both
	 * PopupClickListener and PopupHoverListener.
	 */
	Rectangle linkArea = new Rectangle(353, 380, 155, 45);
	Timer countdownTimer;
	ShortcutButton startButton;

	Logger logger = Logger.getLogger(this.getClass().getName());
	
	/**
	 * Lets display and enableClose both call buildLayout while adding the components only once.
	 */
	private boolean built = false;

	private JScrollPane scrollPane;

	/**
	 * Return the singleton instance of the registration dialog.
	 */
	public static synchronized ActivationPopup getInstance() {
		// Being synchronized keeps two concurrent first calls from creating two windows.
		if (instance==null) {
			instance = new ActivationPopup();
		}
		return instance;
	}

	
	boolean finished = false;
	private JTextPane messagePane;
	Runnable[] callbacks;
	
	private ActivationPopup() {
		super(MainFrame.getInstance());

		// The theme font enlarged to 56 points, used only for the countdown digits.
		headlineFont = Theme.getInstance().font.deriveFont(56.0f);
	}
	
	/**
	 * Show the dialog.
	 */
	public final void display(Runnable... runnables) {
		this.callbacks = runnables;
		// Disabling the main frame leaves the popup as the only window taking input until
		// something re-enables the frame.
		MainFrame.getInstance().setEnabled(false);

		if (!built) buildLayout();

		// A new timer is made on each call. The first tick comes after 1000 ms and later ticks
		// every 1200 ms, so 25 ticks reach zero at 1000 + 24 × 1200 = 29,800 ms.
		countdownTimer = new Timer(1200, new CountdownListener(this));
		countdownTimer.setInitialDelay(1000);
		countdownTimer.start();
		setAlwaysOnTop(true);
		setVisible(true);
	}
	
	@Override
	public final void setVisible(boolean visible) {
		// Every visibility change made through this method also switches silent mode: on when
		// shown, off when hidden.
		SystemPreferences.getInstance().setSilentMode(visible);
		super.setVisible(visible);
	}
	
	public final void enableClose() {
		finished = true;
		
		MainFrame.getInstance().setEnabled(false);
		// With countdown at zero, paint skips the digits.
		countdown = 0;
		
		if (!built) buildLayout();
		
		scrollPane.getVerticalScrollBar().setValue(1);;
		startButton.setEnabled(true);
		// The start button takes the configured close label, and its existing listener still
		// handles the click.
		startButton.setText(config.getString("activation/jdialog[@id='activation']/jbutton[@id='close']/text"));
		setVisible(true);
	}

	private void buildLayout() {
		setLayout(null);
		messageHtml = config.getString("main/startup_licence_message3");
		// The configured message is wrapped in a div that sets a sans-serif 12pt font for the HTML
		// pane.
		messageHtml = "<div style=\"font-family:sans-serif;font-size:12pt;\">" + messageHtml + "</div>";

		// add mouselisteners for the image.
		addMouseListener(new PopupClickListener(this));
		addMouseMotionListener(new PopupHoverListener(this));

		// get the coordinates for the center of the screen.
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		
		Dimension d = toolkit.getScreenSize();
		
		ImageIcon icon = new ImageIcon(getClass().getResource("/res/pics/main/popup.png"));
		
		// calculate the x- and y- coordinates so that the window appears in
		// the center of the screen.
		popupImage = icon.getImage();
		int w = popupImage.getWidth(null);
		int h = popupImage.getHeight(null);
		// Centres the window on the screen. For example, a 1920×1080 screen and a 640×480 image
		// give x = 640 and y = 300; ImageIcon has already loaded the image, so the sizes are
		// known.
		int x = (d.width  - w) / 2;
		int y = (d.height - h) / 2;
		
		// set window size and position
		setSize(w, h);
		setLocation(x, y);
		
		setBackground(Color.DARK_GRAY);
		
		JLabel label = new JLabel(icon);
		label.setSize(icon.getIconWidth(), icon.getIconHeight());
		
		// html message
		messagePane = new JTextPane();
		messagePane.setEditable(false);
		messagePane.setContentType("text/html");
		
		Style style = messagePane.addStyle("popup", null);
		
		StyleConstants.setFontFamily(style, "sans-serif");
		StyleConstants.setFontSize(style, 19);

		// The logical style is set at offset 0 before the HTML text is assigned.
		messagePane.getStyledDocument().setLogicalStyle(0, style);
		
		messagePane.setLocation(173, 100);
		messagePane.setSize(305, 196);
		messagePane.setText(messageHtml);
		messagePane.setOpaque(false);
		
		scrollPane = new JScrollPane(messagePane);
		// The scroll pane and its viewport are both made transparent so the popup image shows
		// behind the text.
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setBounds(173, 133, 305, 163);
		add(scrollPane);
		
		// purchase button
		ShortcutButton purchaseButton = config.createPanel("activation/jdialog/jbutton[@id='purchase']");
		purchaseButton.setEnabled(true);
		purchaseButton.setLocation(164, 312);
		purchaseButton.setSize(150, 30);
		purchaseButton.addActionListener(new PurchaseButtonListener(this));
		add(purchaseButton);
		
		// activate button
		ShortcutButton activateButton = config.createPanel("activation/jdialog/jbutton[@id='activate']");
		activateButton.setEnabled(true);
		activateButton.setLocation(336, 312);
		activateButton.setSize(150, 30);
		activateButton.addActionListener(new ActivateButtonListener(this));
		add(activateButton);
		
		// demo button
		ShortcutButton tryDemo = config.createPanel("activation/jdialog/jbutton[@id='try_demo']");
		tryDemo.setEnabled(true);
		tryDemo.setLocation(164, 348);
		tryDemo.setSize(150, 30);
		tryDemo.addActionListener(new ActivateDemoListener(this));
		add(tryDemo);
		
		// start button
		startButton = new ShortcutButton();
		startButton.setLocation(336, 348);
		startButton.setSize(150, 30);
		startButton.setForeground(Color.red);
		startButton.setText(config.getString("main/l_start"));
		startButton.setEnabled(false);
		startButton.addActionListener(new DialogCloseListener(this));
		add(startButton);
		
		// The image label is added last so it sits underneath the buttons and text in the null
		// layout, because Swing paints later-added children below earlier ones.
		add(label);
		
		built = true;
	}
	
	public final JWindow getWindow() {
		return this;
	}
	
    @Override
    public final void paint(Graphics g) {

    	// super.paint draws the children first, so the countdown digits are painted on top of
    	// them.
    	super.paint(g);
    	
    	Graphics2D g2d = (Graphics2D) g;
    	
    	g2d.setColor(Color.black);
        g2d.setFont(null);
    	
    	g2d.setColor(Theme.textColor);
    	
        g2d.setRenderingHints(Theme.getInstance().renderingHints);
    	
    	g2d.setFont(headlineFont);
    	
    	// Two-digit values are drawn at x 370 and one-digit values 20 px further right at 390, so
    	// 25 starts at 370 and 9 starts at 390; zero draws nothing.
    	if (countdown != 0) {
	    	if (countdown > 9) {
	    		g2d.drawString(String.valueOf(countdown), 370, 380);
	    	} else {
	    		g2d.drawString(String.valueOf(countdown), 390, 380);
	    	}
    	}
    }
}
