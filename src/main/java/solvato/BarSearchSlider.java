/*
 * Draws one deck's seek bar and turns clicks, drags and wheel turns into positions from 0 to 100.
 * seekTo is the one path that passes a position from the bar to the deck. The current track's cue
 * points live in six marker fields plus a start and an end marker. These markers are painted over
 * the bar, hit-tested for tooltips and clicks, and rebuilt when the player-state dispatcher
 * reports events for this same player. The skin sets placement, size and bar images, and the deck
 * index picks which x and y attributes apply.
 */
package solvato;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.jdom.Element;

public final class BarSearchSlider extends PositionScrollBar implements MouseListener, MouseMotionListener, MouseWheelListener, ContentListener {
    /**
     * searchMode is set before buildToolTip and applySkin, which both read it. skin is assigned
     * near the end, so an updateUI call made before that point skips skinning and marker loading.
     */
    public BarSearchSlider(SoundPlayer player) {
        tooltipBase = "";
        skin = null;

        // CuePoint-Marker
        cue0 = null;
        cue1 = null;
        cue2 = null;
        cue3 = null;
        cue4 = null;
        cue5 = null;

        // Start/End
        startMarker = null;
        endMarker = null;

        // With a range of 0 to 100, every position in this class is a percentage of the bar.
        setOrientation(0);
        setStepSize(1);
        setMinimum(0);
        setMaximum(100);
        PlayerStateDispatcher.getInstance().addListener(this);
        logger = Logger.getLogger(getClass().getName());
        this.player = player;
        // The deck receives each position from seekTo and supplies the scale used for the start
        // and end markers.
        fader = player.getDeck();
        searchMode = player.getDeckIndex();

        String seekFwdActionId = "p" + player.getDeckIndex() + "_searchForward";
        String seekBwActionId = "p" + player.getDeckIndex() + "_searchBackward";

        setName("soundplayer, b_search_fader");
        // A failed translation lookup leaves tooltipBase empty, so the tooltip then holds only the
        // key hint.
        try {
            tooltipBase = Translations.getInstance().getText("soundplayer/b_search_fader/tt");
        }
        catch (Exception e) {
        }
        setToolTipText(buildToolTip());
        setBackground(Theme.barBackground);
        setFocusable(false);
        addMouseWheelListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);
        setOpaque(true);
        skin = SkinManager.getInstance();
        applySkin();
    }

    /**
     * Only deck indices 1 and 2 get a tooltip; any other index yields an empty string.
     */
    private String buildToolTip() {
        String toolTip = "";
        if (searchMode == 1) {
            toolTip = tooltipBase + "(Ctrl+Right / Ctrl+Left";
        } else if (searchMode == 2) {
            toolTip = tooltipBase + "(Shift+Right / Shift+Left";
        }
        return toolTip;
    }

    /**
     * Stores pct on the bar, then hands the bar's own getPosition() value to the deck as a float,
     * so the deck gets what the bar holds rather than the raw argument. The display is refreshed
     * here only while the player's timer is not running.
     */
    public final void seekTo(double pct) {
        super.setPosition(pct);
        fader.setPosition((float) getPosition());
        if (!player.isTimerRunning()) {
            player.updateDisplay(false);
        }
    }

    /**
     * A marker hit takes priority over seeking. A right-click saves 0 as that marker's cue
     * position, refreshes the cue menu and fires event 11, which comes back through
     * playerStateChanged to reload the markers. A left-click jumps the player to the marker. A
     * right-click away from any marker does nothing.
     */
    public final void mouseClicked(MouseEvent mouseevent) {
        mouseevent.getPoint();
        CuePointMarker marker = findMarkerAt(mouseevent);
        if (marker != null) {
            if (SwingUtilities.isRightMouseButton(mouseevent)) {
                TrackEntry current = player.getCurrentTrack();
                if (ArchiveManager.getInstance().saveCuePoint(current, marker.index, 0L)) {
                    CueMenu.forPlayer(player).refresh();
                    PlayerStateDispatcher.getInstance().firePlayerStateChanged(new PlayerEvent(player, 11, current));
                }
            } else {
                player.loadCuePosition(marker.position);
            }
            mouseevent.consume();
        } else if (!SwingUtilities.isRightMouseButton(mouseevent)) {
            // Maps x to a rounded percentage of the width; for example, x 150 on a 600-pixel bar
            // gives 25.
            seekTo(Math.round(((double) mouseevent.getX() * 100D) / (double) getWidth()));
        }
    }

    public final void mousePressed(MouseEvent mouseevent) {
    }

    public final void mouseReleased(MouseEvent mouseevent) {
    }

    public final void mouseEntered(MouseEvent mouseevent) {
    }

    public final void mouseExited(MouseEvent mouseevent) {
    }

    /**
     * Each wheel notch moves one percent, so a rotation of -2 seeks two percent back.
     */
    public final void mouseWheelMoved(MouseWheelEvent e) {
        seekTo((double) getPosition() + 1 * e.getWheelRotation());
    }

    /**
     * Resets only the bar to 0 and, unlike seekTo, does not move the deck.
     */
    public final void resetPosition(double pct) {
        super.setPosition(0.0D);
    }

    /**
     * The bar is painted first so the cue markers sit on top; start and end markers are not drawn
     * here.
     */
    @Override
    protected final void paintComponent(Graphics graphics) {
        long start = 0;
        long end = 0;
        super.paintComponent(graphics);
        Graphics2D g = (Graphics2D) graphics;
        if (endMarker != null) {
            end = endMarker.position;
        }
        if (startMarker != null) {
            start = startMarker.position;
        }

        g.setColor(Theme.cueMarkerColor);

        // A position of 0 is what a right-click saves, so a cue point cleared that way is not
        // drawn.
        if (cue0 != null && cue0.position > 0L) {
            g.fillRect(cue0.drawArea.x, cue0.drawArea.y, cue0.drawArea.width, cue0.drawArea.height);
        }
        if (cue1 != null && cue1.position > 0L) {
            g.fillRect(cue1.drawArea.x, cue1.drawArea.y, cue1.drawArea.width, cue1.drawArea.height);
        }
        if (cue2 != null && cue2.position > 0L) {
            g.fillRect(cue2.drawArea.x, cue2.drawArea.y, cue2.drawArea.width, cue2.drawArea.height);
        }
        if (cue3 != null && cue3.position > 0L) {
            g.fillRect(cue3.drawArea.x, cue3.drawArea.y, cue3.drawArea.width, cue3.drawArea.height);
        }
        if (cue4 != null && cue4.position > 0L) {
            g.fillRect(cue4.drawArea.x, cue4.drawArea.y, cue4.drawArea.width, cue4.drawArea.height);
        }
        if (cue5 != null && cue5.position > 0L) {
            g.fillRect(cue5.drawArea.x, cue5.drawArea.y, cue5.drawArea.width, cue5.drawArea.height);
        }
    }

    /**
     * Any exception, such as a missing attribute or a non-integer value, is logged and leaves
     * placement and UI as far as they had got.
     */
    private void applySkin() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        try {
            Element button;
            if ((button = skin.getElement("dualsoundplayer/soundplayer/barsearchpanel/button[@id='barsearch']")) == null) {
                setVisible(false);
                return;
            }
            Element settings = button.getChild("settings");
            // Each deck reads its own coordinates, so deck 2 uses x2 and y2, while width and
            // height are shared by all decks.
            setLocation(settings.getAttribute("x" + searchMode).getIntValue(), settings.getAttribute("y" + searchMode).getIntValue());
            setSize(settings.getAttribute("width").getIntValue(), settings.getAttribute("height").getIntValue());
            Element scrollbar;
            // Without a scrollbar element the bundled track images are used; otherwise the skin
            // names its own four images.
            if ((scrollbar = skin.getElement("dualsoundplayer/soundplayer/barsearchpanel/scrollbar")) == null) {
                ui = new ImageProgressBarUI();
                ui.setBarActiveUrl(getClass().getResource("/res/pics/widgets/soundplayer/barsearch_track_active.png"));
                ui.setBarInactiveUrl(getClass().getResource("/res/pics/widgets/soundplayer/barsearch_track_inactive.png"));
                ui.setSilenceActiveUrl(getClass().getResource("/res/pics/widgets/soundplayer/barsearch_track_silence_active.png"));
                ui.setSilenceInactiveUrl(getClass().getResource("/res/pics/widgets/soundplayer/barsearch_track_silence_inactive.png"));
                setUI(ui);
                return;
            } else {
                ui = new ImageProgressBarUI();
                ui.setBarActiveUrl(skin.getResource(scrollbar.getAttributeValue("trackActive")));
                ui.setBarInactiveUrl(skin.getResource(scrollbar.getAttributeValue("trackInactive")));
                ui.setSilenceActiveUrl(skin.getResource(scrollbar.getAttributeValue("silenceActive")));
                ui.setSilenceInactiveUrl(skin.getResource(scrollbar.getAttributeValue("silenceInactive")));
                setUI(ui);
                return;
            }
        }
        catch (Exception e) {
            logger.log(Level.WARNING, "Skin is corrupt!", e);
        }
        return;
    }

    @Override
    public final void updateUI() {
        getUI();
        if (skin != null) {
            applySkin();
            loadCueMarkers();
            loadEndMarkers();
        }
    }

    /**
     * Unlike seekTo, this moves only the bar and leaves the deck and the display alone.
     */
    @Override
    public final void setPosition(double pos) {
        super.setPosition(pos);
    }

    /**
     * nudgeBy, stepBy and moveBy all seek relative to the current position in percent and differ
     * only in argument type.
     */
    public final void nudgeBy(float val) {
        seekTo((double) getPosition() + (double) val);
    }

    public final void stepBy(int val) {
        seekTo((double) getPosition() + val);
    }

    public final void moveBy(double val) {
        seekTo((double) getPosition() + val);
    }

    /**
     * Drags use the same x-to-percent mapping as a click but ignore markers and mouse buttons.
     */
    public final void mouseDragged(MouseEvent mouseevent) {
        seekTo(Math.round(((double) mouseevent.getX() * 100D) / (double) getWidth()));
    }

    /**
     * Tests cue0 to cue5, then start, then end, and where hit areas overlap the first in that
     * order wins. Markers without a hit area are skipped.
     */
    private CuePointMarker findMarkerAt(MouseEvent mev) {
        CuePointMarker marker = null;
        Point point = mev.getPoint();
        if (cue0 != null && cue0.hitArea != null && cue0.hitArea.contains(point)) {
            marker = cue0;
        } else if (cue1 != null && cue1.hitArea != null && cue1.hitArea.contains(point)) {
            marker = cue1;
        } else if (cue2 != null && cue2.hitArea != null && cue2.hitArea.contains(point)) {
            marker = cue2;
        } else if (cue3 != null && cue3.hitArea != null && cue3.hitArea.contains(point)) {
            marker = cue3;
        } else if (cue4 != null && cue4.hitArea != null && cue4.hitArea.contains(point)) {
            marker = cue4;
        } else if (cue5 != null && cue5.hitArea != null && cue5.hitArea.contains(point)) {
            marker = cue5;
        } else if (startMarker != null && startMarker.hitArea != null && startMarker.hitArea.contains(point)) {
            marker = startMarker;
        } else if (endMarker != null && endMarker.hitArea != null && endMarker.hitArea.contains(point)) {
            marker = endMarker;
        }
        return marker;
    }

    /**
     * Over a marker the hand cursor shows and the tooltip names the marker with its time; for
     * example, index 2 of type 0 reads "CuePoint 3: " followed by the formatted position.
     * Elsewhere the deck's default tooltip returns.
     */
    public final void mouseMoved(MouseEvent mouseevent) {
        mouseevent.getPoint();
        CuePointMarker marker = findMarkerAt(mouseevent);
        if (marker != null) {
            setCursor(Cursor.getPredefinedCursor(12));
            String cpText = "";
            if (marker.type == 0) {
                cpText = "CuePoint " + (marker.index + 1);
            } else if (marker.type == 1) {
                cpText = "Start ";
            } else if (marker.type == 2) {
                cpText = "End ";
            }
            String tip = cpText + ": " + CueMenu.formatTime(marker.position);
            setToolTipText(tip);
        } else {
            setCursor(Cursor.getDefaultCursor());
            setToolTipText(buildToolTip());
        }
    }

    private SoundPlayer player;
    /**
     * Equals the player's deck index and picks both the tooltip text and the skin's x and y
     * attributes.
     */
    private int searchMode;
    private ControlParent fader;
    private String tooltipBase;

    /**
     * Maps cue indices 0 to 5 to Long positions and is read from the current track.
     */
    private HashMap cuePoints;

    // CuePoints
    private CuePointMarker cue0;
    private CuePointMarker cue1;
    private CuePointMarker cue2;
    private CuePointMarker cue3;
    private CuePointMarker cue4;
    private CuePointMarker cue5;

    // Start/End
    private CuePointMarker startMarker;
    private CuePointMarker endMarker;

    /**
     * Deck scale, refreshed by both load methods; start and end positions divided by it give
     * percentages.
     */
    double scale;

    private Logger logger;
    private SkinManager skin;
    /**
     * Kept so the start and end widths can be updated after skinning; it stays null until
     * applySkin reaches a setUI call.
     */
    private ImageProgressBarUI ui;

    /**
     * Runs only when feature flag 20 is on and a track is loaded; otherwise the previous start and
     * end markers stay. These markers get index -1 and types 1 and 2. Positions divided by scale
     * become percentages; for example, an end of 45000 with a scale of 500 gives 90.
     */
    private void loadEndMarkers() {
        if (!FeatureFlags.isEnabled(20)) {
            return;
        }
        TrackEntry current;
        if ((current = player.getCurrentTrack()) == null) {
            return;
        }
        scale = fader.getScale();
        startMarker = new CuePointMarker(this, -1, current.getStartPosition(), 1);
        endMarker = new CuePointMarker(this, -1, current.getEndPosition(), 2);
        double endPct = (double) current.getEndPosition() / scale;
        double startPct = (double) current.getStartPosition() / scale;
        if (ui != null) {
            ui.updateWidths(startPct, endPct);
        }
        repaint();
    }

    /**
     * Each of the six slots is rebuilt from the track's map. A null map or a missing key sets the
     * slot to null, so no marker from an earlier track survives. Map values must be Long, or the
     * cast fails.
     */
    private void loadCueMarkers() {
        TrackEntry current;
        if ((current = player.getCurrentTrack()) == null) {
            return;
        }
        cuePoints = current.getCuePoints();
        scale = fader.getScale();
        if (cuePoints != null && cuePoints.containsKey(0)) {
            cue0 = new CuePointMarker(this, 0, (Long) cuePoints.get(0), 0);
        } else {
            cue0 = null;
        }
        if (cuePoints != null && cuePoints.containsKey(1)) {
            cue1 = new CuePointMarker(this, 1, (Long) cuePoints.get(1), 0);
        } else {
            cue1 = null;
        }
        if (cuePoints != null && cuePoints.containsKey(2)) {
            cue2 = new CuePointMarker(this, 2, (Long) cuePoints.get(2), 0);
        } else {
            cue2 = null;
        }
        if (cuePoints != null && cuePoints.containsKey(3)) {
            cue3 = new CuePointMarker(this, 3, (Long) cuePoints.get(3), 0);
        } else {
            cue3 = null;
        }
        if (cuePoints != null && cuePoints.containsKey(4)) {
            cue4 = new CuePointMarker(this, 4, (Long) cuePoints.get(4), 0);
        } else {
            cue4 = null;
        }
        if (cuePoints != null && cuePoints.containsKey(5)) {
            cue5 = new CuePointMarker(this, 5, (Long) cuePoints.get(5), 0);
        } else {
            cue5 = null;
        }
        repaint();
    }

    /**
     * Nulls every marker without repainting; callers repaint or reload afterwards.
     */
    private void clearMarkers() {
        startMarker = null;
        endMarker = null;
        cue0 = null;
        cue1 = null;
        cue2 = null;
        cue3 = null;
        cue4 = null;
        cue5 = null;
    }

    /**
     * Events from other players are ignored. Event 14 drops every marker and widens the bar to the
     * full 0 to 100. Events 0 and 11 clear all markers but reload only the cue points, so start
     * and end stay null until event 12 or updateUI loads them.
     */
    public final void playerStateChanged(PlayerEvent playerEvent) {
        if (playerEvent.player != player) {
            return;
        }
        if (playerEvent.eventId == 14) {
            clearMarkers();
            if (ui != null) {
                ui.updateWidths(0D, 100D);
            }
            repaint();
            return;
        }
        if (playerEvent.eventId == 0
                || playerEvent.eventId == 11) {
            if (playerEvent.player.getDeckIndex() != player.getDeckIndex()) {
                return;
            }
            clearMarkers();
            loadCueMarkers();
        } else if (playerEvent.eventId == 12) {
            if (playerEvent.player.getDeckIndex() != player.getDeckIndex()) {
                return;
            }
            loadEndMarkers();
        }
    }
}
