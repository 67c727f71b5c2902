/*
 * Draws one deck's LCD display as a skinned Swing panel: child labels show the track number, a
 * scrolling artist/genre ticker and a tempo value, while paintComponent draws the pitch, elapsed
 * and remaining texts and two image overlays. loadSkin reads the bounds, images and per-label
 * fonts, colors and positions from the skin XML, and it runs again on later updateUI calls.
 * setCurrentItem fills the displays from a track, setPitch scales the stored base value by (pitch
 * + 100) / 100, and the bpm label shows the result. Player events switch the active overlay and
 * end blinking, and a preference change toggles ticker scrolling.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdesktop.swingworker.SwingWorker;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public final class LcdScreen extends JPanel implements PreferenceChangeListener, ContentListener {
    private LabelStyle tickerStyle;
    
    private LabelStyle elapsedStyle;
    
    private LabelStyle remainingStyle;
    
    LabelStyle bpmStyle;
    
    LabelStyle trackStyle;
    
    private LabelStyle pitchStyle;
    
    /**
     * Chooses both the bpm label color (remaining style or bpm style) and whether
     * getEffectivePosition applies tempoRatio; it is assigned only in setRemainingMode.
     */
    private boolean remainingMode = false;
    
    /**
     * Base value for the bpm label, set from the item's bpm or from setPlaybackPosition; values at
     * or below zero display as "  0.0".
     */
    private double position;
    
    /**
     * Multiplier set by setPitch; getEffectivePosition ignores it when it is zero or negative.
     */
    private double tempoRatio = 1.0;
    
    private String elapsedText;
    
    private String remainingText;
    
    private SkinManager skin;
    
    private Font baseFont;
    
    private String pitchText;
    
    private BufferedImage backgroundImage;
    
    private Image activeImage;
    
    /**
     * Set by events 7 and 8 according to deck index; activeImage is drawn only while this is true.
     */
    private boolean playingIndicator = false;
    
    private TextLabel bpmLabel;
    
    /**
     * Opacity of both image overlays in paintComponent, held in a one-element final array; 0 makes
     * them invisible, and stopBlinking resets it to 0.
     */
    final float[] alpha = { 0.0F };
    
    private SoundPlayer player;
    
    private ScrollingTickerLabel ticker;
    
    private SwingWorker blinkWorker;
    
    private TextLabel trackNumberLabel;
    
    private TrackEntry currentItem;
    
    private Logger logger = Logger.getLogger(getClass().getName());
    
    protected final void paintChildren(Graphics arg0) {
        super.paintChildren(arg0);
    }
    
    /**
     * Formats non-zero values in both pitch setters.
     */
    private final DecimalFormat decimalFormat = new DecimalValueFormat();
    
    /**
     * Builds the child labels with placeholder bounds measured from sample strings in the base
     * font, resets the displays through setCurrentItem(null), then calls loadSkin, which replaces
     * fonts, colors and positions; the labels must exist before loadSkin because it configures
     * them. The player must be non-null here, since setCurrentItem(null) reads its playerPair.
     */
    public LcdScreen(SoundPlayer player) {
        new ScreenDefaults();
        this.pitchText = "";
        this.playingIndicator = false;
        this.skin = SkinManager.getInstance();
        AlphaComposite.getInstance(3, 0.0F);
        this.player = player;
        setLayout(null);
        this.baseFont = Theme.getInstance().defaultFont;
        setFocusable(false);
        setOpaque(false);
        PlayerStateDispatcher.getInstance().addListener(this);
        this.position = 0.0D;
        this.elapsedText = "00:00:00";
        this.elapsedText = "";
        this.remainingText = "00:00:00";
        this.remainingText = "";
        this.trackNumberLabel = new TrackNumberLabel("00");
        this.trackNumberLabel.setFont(this.baseFont);
        // Sizes the label to the width of "8888" in the base font; loadSkin later changes its font
        // and location but not this size.
        FontMetrics metrics = getFontMetrics(this.baseFont);
        Rectangle2D b = metrics.getStringBounds("8888", getGraphics());
        this.trackNumberLabel.setSize((int) b.getWidth(), (int) b.getHeight());
        this.trackNumberLabel.setLocation(14, 17);
        add(this.trackNumberLabel);
        this.ticker = new ScrollingTickerLabel();
        this.ticker.setBounds(2, 38, 188, 30);
        // 12 is Cursor.HAND_CURSOR.
        this.ticker.setCursor(Cursor.getPredefinedCursor(12));
        add(this.ticker);
        this.bpmLabel = new BpmLabel();
        // 1 is SwingConstants.TOP.
        this.bpmLabel.setVerticalAlignment(1);
        this.bpmLabel.setCursor(Cursor.getPredefinedCursor(12));
        metrics = getFontMetrics(this.baseFont);
        b = metrics.getStringBounds("888.888", getGraphics());
        // Width is the measured "888.888" plus 10 pixels; only the location is replaced by the
        // skin later.
        this.bpmLabel.setBounds(155, 14, (int) b.getWidth() + 10, (int) b.getHeight());
        this.bpmLabel.addMouseListener(new LcdPopupListener(this));
        add(this.bpmLabel);
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
        setCurrentItem(null);
        setDropTarget(new FileDropTarget2(this));
        loadSkin();
        this.ticker.setScrollingEnabled(SystemPreferences.getInstance().sp_isEnableTicker());
    }
    
    /**
     * With no skin it only logs. Otherwise every step runs inside one try, so the first failure
     * (missing element or attribute, bad image path) logs a warning and skips all later steps,
     * while setOpaque(true) still runs. Image attribute names get the deck index appended, so deck
     * 2 reads img2, amberimg2 and activeimg2; without a player the suffix is empty.
     */
    private void loadSkin() {
        if (this.skin == null) {
            this.logger.warning("No skin loaded!");
        } else {
            this.logger.info("Create LCD Skin...");
            SkinSettings settings = new SkinSettings();
            SkinPanelUI skinUI = new SkinPanelUI();
            try {
                Element root = this.skin.selectElement("dualsoundplayer/soundplayer/lcd");
                String deckIndex = "";
                if (this.player != null) {
                    deckIndex = String.valueOf(this.player.getDeckIndex());
                }
                // Panel bounds are applied here, before the ticker width is computed from
                // getWidth() below.
                SkinBinder.parseBounds(root, deckIndex, settings);
                SkinBinder.applyPanelSettings(this, settings);
                Element backgroundTag = root.getChild("background");
                URL url = this.skin.resolvePath(backgroundTag.getAttributeValue("img" + deckIndex));
                skinUI.setBackgroundUrl(url);
                setUI(skinUI);
                url = this.skin.resolvePath(backgroundTag.getAttributeValue("amberimg" + deckIndex));
                Image image = (new ImageIcon(url)).getImage();
                // Type 2 is TYPE_INT_ARGB: the amber image is copied into an image with an alpha
                // channel, drawn at alpha[0] opacity in paintComponent.
                BufferedImage bi = new BufferedImage(image.getWidth(null), image.getHeight(null), 2);
                Graphics bg = bi.getGraphics();
                bg.drawImage(image, 0, 0, null);
                bg.dispose();
                this.backgroundImage = bi;
                String activeImg = backgroundTag.getAttributeValue("activeimg" + deckIndex);
                // The active image is optional; without it paintComponent draws no playing
                // overlay.
                if (activeImg != null) {
                    url = this.skin.resolvePath(activeImg);
                    this.activeImage = (new ImageIcon(url)).getImage();
                }
                // Each label element is looked up by this comma-separated path and a name; a null
                // result leaves x and y unset and gives black with the base font.
                String xpath = "dualsoundplayer,soundplayer,lcd,label";
                Element label = this.skin.findElement(xpath, "track");
                this.trackStyle = new LabelStyle(this);
                applyStyle(this.trackStyle, label);
                label = this.skin.findElement(xpath, "+time");
                this.elapsedStyle = new LabelStyle(this);
                applyStyle(this.elapsedStyle, label);
                label = this.skin.findElement(xpath, "-time");
                this.remainingStyle = new LabelStyle(this);
                applyStyle(this.remainingStyle, label);
                label = this.skin.findElement(xpath, "pitch");
                this.pitchStyle = new LabelStyle(this);
                applyStyle(this.pitchStyle, label);
                label = this.skin.findElement(xpath, "bpm");
                this.bpmStyle = new LabelStyle(this);
                applyStyle(this.bpmStyle, label);
                label = this.skin.findElement(xpath, "ticker");
                this.tickerStyle = new LabelStyle(this);
                applyStyle(this.tickerStyle, label);
                this.ticker.setFont(this.tickerStyle.font);
                this.ticker.setForeground(this.tickerStyle.color);
                this.ticker.setLocation(this.tickerStyle.xPos, this.tickerStyle.yPos);
                // The ticker spans the panel minus its left offset on both sides: width 200 with
                // xPos 6 gives 188.
                this.ticker.setSize(getWidth() - (this.tickerStyle.xPos << 1), 30);
                this.bpmLabel.setFont(this.bpmStyle.font);
                // Reapplies the bpm label color from the newly loaded styles for the current mode.
                setRemainingMode(this.remainingMode);
                this.bpmLabel.setLocation(this.bpmStyle.xPos, this.bpmStyle.yPos);
                this.trackNumberLabel.setFont(this.trackStyle.font);
                this.trackNumberLabel.setForeground(this.trackStyle.color);
                this.trackNumberLabel.setLocation(this.trackStyle.xPos, this.trackStyle.yPos);
            } catch (Exception e) {
                this.logger.log(Level.WARNING, "Skin is corrupt! Couldn't load lcd background image path.", e);
            }
            setOpaque(true);
        }
    }
    
    /**
     * x and y are required when labelData is present; a missing one throws a NullPointerException
     * out to loadSkin's handler. color, fontstyle and fontsize are optional and default to black
     * and the base font's style and size. A non-integer value throws DataConversionException,
     * which is swallowed and leaves the later fields of the style unset.
     */
    private void applyStyle(LabelStyle style, Element labelData) {
        try {
            Attribute attr = null;
            if (labelData != null) {
                attr = labelData.getAttribute("x");
                style.xPos = attr.getIntValue();
                attr = labelData.getAttribute("y");
                style.yPos = attr.getIntValue();
            }
            int fontStyle = this.baseFont.getStyle();
            int fontSize = this.baseFont.getSize();
            Color color = Color.black;
            if (labelData != null) {
                attr = labelData.getAttribute("color");
                if (attr != null)
                    color = new Color(Integer.decode(attr.getValue()).intValue());
                attr = labelData.getAttribute("fontstyle");
                if (attr != null)
                    fontStyle = attr.getIntValue();
                attr = labelData.getAttribute("fontsize");
                if (attr != null)
                    fontSize = attr.getIntValue();
            }
            style.color = color;
            style.font = this.baseFont.deriveFont(fontStyle, fontSize);
        } catch (DataConversionException e) {}
    }
    
    /**
     * The bpm label takes the remaining style's color rebuilt from RGB only, dropping any alpha;
     * the text is refreshed because getEffectivePosition depends on this mode, and here it is
     * passed without NumberRounder.
     */
    public final void setRemainingMode(boolean remainingMode) {
        this.remainingMode = remainingMode;
        if (this.remainingMode) {
            int r = this.remainingStyle.color.getRed();
            int g = this.remainingStyle.color.getGreen();
            int b = this.remainingStyle.color.getBlue();
            Color bpmColor = new Color(r, g, b);
            this.bpmLabel.setForeground(bpmColor);
        } else {
            this.bpmLabel.setForeground(this.bpmStyle.color);
        }
        updateBpmText(getEffectivePosition());
    }
    
    public final TrackEntry getCurrentItem() {
        return this.currentItem;
    }
    
    /**
     * In remaining mode with waveform mode 0 and a positive ratio, divides by tempoRatio: a stored
     * 126 with ratio 1.05 returns 120. Otherwise the stored value is returned unchanged.
     */
    public final double getPosition() {
        if (this.remainingMode &&
          this.player.getWaveformPanel().getMode() == 0 && this.tempoRatio > 0.0D)
            return this.position / this.tempoRatio;
        return this.position;
    }
    
    public final TextLabel getBpmLabel() {
        return this.bpmLabel;
    }
    
    public final SoundPlayer getPlayer() {
        return this.player;
    }
    
    public final void setElapsedText(String elapsedText) {
        this.elapsedText = elapsedText;
    }
    
    public final void setRemainingText(String remainingText) {
        this.remainingText = remainingText;
    }
    
    public final String toString() {
        return "LCDScreen. Player-ID=" + this.player.getDeckIndex();
    }
    
    /**
     * Events 8 and 7 are not filtered by source: event 8 sets the indicator only on deck 1 and
     * event 7 only on deck 2, clearing it on the other deck. Other events act only when they come
     * from this panel's player and are 0, 3 or 10, which end blinking; events 9 and 15, fired by
     * startBlinking and stopBlinking, fall outside that set, so they do not re-enter stopBlinking.
     */
    public final void playerStateChanged(PlayerEvent event) {
        SoundPlayer source = event.player;
        if (event.eventId == 8) {
            if (this.player.getDeckIndex() == 1) {
                this.playingIndicator = true;
            } else {
                this.playingIndicator = false;
            }
            repaint();
        } else if (event.eventId == 7) {
            if (this.player.getDeckIndex() == 2) {
                this.playingIndicator = true;
            } else {
                this.playingIndicator = false;
            }
            repaint();
        } else if (source != null && source.equals(this.player) && event.eventId != 9 && (
          event.eventId == 0 || event.eventId == 3 || event.eventId == 10))
            stopBlinking();
    }
    
    /**
     * Reads back the label text; Double.parseDouble trims whitespace, so the placeholder "  0.0"
     * yields 0.0, and any other non-number yields 0.
     */
    public final double getBpm() {
        try {
            return Double.parseDouble(this.bpmLabel.getText());
        } catch (NumberFormatException e) {
            return 0.0D;
        }
    }
    
    final class BpmLabel extends TextLabel {
        public final void updateUI() {
            super.updateUI();
            // bpmStyle is null until loadSkin has run, so the label keeps its current font until
            // then.
            if (LcdScreen.this.bpmStyle != null)
                setFont(LcdScreen.this.bpmStyle.font);
        }
    }
    
    /**
     * Parses the label text: "07" gives 7, and the "0" shown for no track gives 0, not -1.
     */
    public final int getTrackNumber() {
        if (this.trackNumberLabel != null)
            return Integer.valueOf(this.trackNumberLabel.getText()).intValue();
        return -1;
    }
    
    public final boolean isBlinking() {
        if (this.blinkWorker != null && !this.blinkWorker.isDone())
            return true;
        return false;
    }
    
    /**
     * Needs the styles created by loadSkin. Both overlays are drawn with SRC_OVER (rule 3) at
     * alpha[0] opacity, the amber image above the active image; the composite is then reset so the
     * texts draw fully opaque. Each text is centered in a fixed box, 40 pixels for pitch and 65
     * for the times: a 30-pixel-wide pitch string starts at xPos + 5, and a string wider than its
     * box starts left of xPos.
     */
    public final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHints(Theme.getInstance().renderingHints);
        super.paintComponent(g2);
        g2.setComposite(AlphaComposite.getInstance(3, this.alpha[0]));
        if (this.activeImage != null && this.playingIndicator)
            g2.drawImage(this.activeImage, 0, 0, null);
        if (this.backgroundImage != null)
            g2.drawImage(this.backgroundImage, 0, 0, null);
        g2.setComposite(AlphaComposite.SrcOver);
        Rectangle2D bound = this.pitchStyle.font.getStringBounds(this.pitchText, g2.getFontRenderContext());
        int x = this.pitchStyle.xPos + (int)((40.0D - bound.getWidth()) / 2.0D);
        g.setColor(this.pitchStyle.color);
        g.setFont(this.pitchStyle.font);
        // The style's yPos is the text baseline.
        g.drawString(this.pitchText, x, this.pitchStyle.yPos);
        g.setFont(this.elapsedStyle.font);
        g.setColor(this.elapsedStyle.color);
        // Null elapsed or remaining texts are skipped.
        if (this.elapsedText != null) {
            bound = this.elapsedStyle.font.getStringBounds(this.elapsedText, g2.getFontRenderContext());
            x = this.elapsedStyle.xPos + (int)((65.0D - bound.getWidth()) / 2.0D);
            g.drawString(this.elapsedText, x, this.elapsedStyle.yPos);
        }
        if (this.remainingText != null) {
            g.setFont(this.remainingStyle.font);
            g.setColor(this.remainingStyle.color);
            bound = this.remainingStyle.font.getStringBounds(this.remainingText, g2.getFontRenderContext());
            x = this.remainingStyle.xPos + (int)((65.0D - bound.getWidth()) / 2.0D);
            g.drawString(this.remainingText, x, this.remainingStyle.yPos);
        }
    }
    
    public final void refreshTrackNumber() {
        // The label shows the playlist table's current index plus one.
        setTrackNumber(this.player.playlistPanel.getTable().getCurrentIndex() + 1);
    }
    
    /** Shows the current item again, e.g. after its tags changed. */
    public final void refresh() {
        setCurrentItem(this.currentItem);
    }
    
    /**
     * With an item, shows its track number, an "artist - genre" ticker and its bpm as the base
     * value scaled by the current tempo ratio. With null, shows "0" as the number, clears the
     * ticker, sets both times to "00:00:00", shows "  0.0", and clears this deck in the control
     * panel when one exists.
     */
    public final void setCurrentItem(TrackEntry currentItem) {
        this.currentItem = currentItem;
        if (this.currentItem != null) {
            refreshTrackNumber();
            this.ticker.setTickerText(this.currentItem.getArtist() + " - " + this.currentItem.getGenre());
            setPosition(this.currentItem.getBpm());
        } else {
            setTrackNumber(Integer.valueOf("-1").intValue());
            this.ticker.setTickerText("");
            this.elapsedText = "00:00:00";
            this.remainingText = "00:00:00";
            setPosition(0.0D);
            if (this.player.playerPair.controlPanel != null)
                this.player.playerPair.controlPanel.setDeckItem(this.player.getDeckIndex(), null);
            repaint();
        }
    }
    
    /**
     * -1 means no track and shows "0"; numbers below 10 get one leading zero, so 7 shows "07" and
     * 12 shows "12".
     */
    private void setTrackNumber(int trackNum) {
        if (Integer.valueOf("-1").intValue() == trackNum) {
            this.trackNumberLabel.setText("0");
        } else {
            String val = String.valueOf(trackNum);
            if (trackNum < 10)
                val = "0" + val;
            this.trackNumberLabel.setText(val);
        }
    }
    
    /**
     * A positive value is stored and the label refreshed through setTempoRatio(-1), which keeps
     * the current ratio; zero or less shows the "  0.0" placeholder and is stored as is.
     */
    private void setPosition(double position) {
        if (position > 0.0D) {
            this.position = position;
            setTempoRatio(-1.0D);
        } else {
            updateBpmText(0.0D);
            this.position = position;
        }
    }
    
    private void setTempoRatio(double ratio) {
        // -1 is a sentinel meaning keep the current ratio and only refresh the label.
        if (ratio != -1.0D)
            this.tempoRatio = ratio;
        // Example: base 120 with ratio 1.05 shows 126.0.
        updateBpmText(NumberRounder.round(getEffectivePosition(), 1));
    }
    
    private void updateBpmText(double value) {
        if (value > 0.0D) {
            this.bpmLabel.setText(String.valueOf(value));
        } else {
            this.bpmLabel.setText("  0.0");
        }
    }
    
    /**
     * && binds tighter than ||: the stored value is returned unscaled in remaining mode with
     * waveform mode 0, or whenever the ratio is zero or negative; otherwise it is multiplied by
     * the ratio.
     */
    private double getEffectivePosition() {
        if (this.remainingMode && this.player.getWaveformPanel().getMode() == 0 ||
          this.tempoRatio <= 0.0D)
            return this.position;
        return this.position * this.tempoRatio;
    }
    
    /**
     * Pitch is a percentage: +5 gives ratio 1.05, -8 gives 0.92, and -100 gives 0, which
     * getEffectivePosition treats as no scaling.
     */
    public final void setPitch(double pitch) {
        double ratio = (pitch + 100.0D) / 100.0D;
        setTempoRatio(ratio);
    }
    
    public final void setPitchText(BigDecimal text) {
        // signum tests zero regardless of scale, so 0.000 also shows the fixed "0.00".
        if (text.signum() == 0) {
            this.pitchText = "0.00";
        } else {
            this.pitchText = this.decimalFormat.format(text);
        }
        repaint();
    }
    
    public final void setPitchValue(double value) {
        if (value == 0.0D) {
            this.pitchText = "0.00";
        } else {
            this.pitchText = this.decimalFormat.format(value);
        }
        repaint();
    }
    
    /**
     * Creates the worker only when none exists, runs it and announces event 9 for this player;
     * stopBlinking discards the worker, so a later start builds a new one.
     */
    public final void startBlinking() {
        if (this.blinkWorker == null)
            this.blinkWorker = new BlinkWorker(this);
        this.blinkWorker.execute();
        PlayerStateDispatcher.getInstance().firePlayerStateChanged(new PlayerEvent(this.player, 9));
    }
    
    /**
     * Cancels with interruption, resets the overlay opacity to 0 and repaints so the overlays
     * vanish, then announces event 15; with no worker only the cancel is skipped.
     */
    public final void stopBlinking() {
        if (this.blinkWorker != null)
            this.blinkWorker.cancel(true);
        this.alpha[0] = 0.0F;
        repaint();
        this.blinkWorker = null;
        PlayerStateDispatcher.getInstance().firePlayerStateChanged(new PlayerEvent(this.player, 15));
    }
    
    /**
     * JPanel's constructor calls updateUI before this class's fields are assigned, so skin is
     * still null then and loadSkin is skipped; later updateUI calls reload the skin.
     */
    public final void updateUI() {
        super.updateUI();
        if (this.skin != null)
            loadSkin();
    }
    
    public final void preferenceChange(PreferenceChangeEvent evt) {
        // Only the ticker preference is handled; scrolling follows its current value.
        if ("soundplayer.enable_ticker".equals(evt.getKey()))
            this.ticker.setScrollingEnabled(SystemPreferences.getInstance().sp_isEnableTicker());
    }
    
    final class TrackNumberLabel extends TextLabel {
        TrackNumberLabel(String text) {
            super(text);
        }
        
        public final void updateUI() {
            super.updateUI();
            // trackStyle is null until loadSkin runs, so the label keeps its current font until
            // then.
            if (LcdScreen.this.trackStyle != null)
                setFont(LcdScreen.this.trackStyle.font);
        }
    }
    
    /**
     * Switches to remaining mode first, so the label color and getEffectivePosition use that mode,
     * then stores the value as the base.
     */
    public final void setPlaybackPosition(double position) {
        setRemainingMode(true);
        setPosition(position);
    }
}
