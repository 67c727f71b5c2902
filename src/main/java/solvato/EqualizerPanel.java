/*
 * Skinnable graphic equalizer with 31 band sliders and one master slider. Each band's change
 * listener calls setBand, which passes the value to FeatureFlags.sendBand together with the
 * display toggle's state. Moving the master slider shifts every band, so that same path runs once
 * per band. Slider positions and the panel's size come from the skin's XML. Presets are written
 * and read as UMEqualizerPreset objects through file choosers. paintComponent draws a line that
 * joins the band thumbs.
 */
package solvato;

import JSX.ObjIn;
import JSX.ObjOut;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.master.UMEqualizerPreset;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.jdom.Attribute;
import org.jdom.Element;

public final class EqualizerPanel extends JPanel {
    private SkinManager skin;
    /**
     * Ordered by band index. Position i is the band number given to that slider's listener and to
     * sendBand. Skin slider id n maps to position n-1.
     */
    public ArrayList<BandSlider> sliders = new ArrayList<BandSlider>(31);

    SkinnedIntSlider masterSlider;

    private Dimension panelSize = new Dimension(950, 170);
    private Logger logger = Logger.getLogger(getClass().getName());

    public MasterEqToggle display;

    /**
     * The master value at the last change, from which MasterSliderListener works out the offset it
     * applies to every band. It starts at 0.
     */
    int lastMasterValue;
    private MasterEffectsButton menuAnchor;

    private BasicStroke stroke = new BasicStroke(2.0f,
            BasicStroke.CAP_ROUND,
            BasicStroke.JOIN_ROUND);

    /**
     * buildLayout must run before loadSkin, because loadSkin places the sliders that buildLayout
     * creates. The fixed 950x170 size holds only until a skin background resizes the panel.
     */
    public EqualizerPanel() {
        skin = SkinManager.getInstance();
        setSize(panelSize);

        setBackground(Color.white);
        setPreferredSize(panelSize);
        setMinimumSize(panelSize);
        setMaximumSize(panelSize);
        doLayout();
        repaint();
        buildLayout();
        loadSkin();
    }

    private void buildLayout() {
        setLayout(null);
        display = new MasterEqToggle(this);
        add(display);

        // Every band gets three listeners: a change listener with its index, a right-click reset
        // and a wheel step.
        for (int i = 0; i < 31; i++) {
            final BandSlider band = new BandSlider(null);
            band.addChangeListener(new BandSliderListener(this, i, band));

            band.addMouseListener(new BandResetListener(this, band));

            band.addMouseWheelListener(new BandWheelListener(this, band));
            sliders.add(band);
            add(band);
        }

        // The master slider's listeners work on all the bands through this panel's fields.
        masterSlider = new MasterSlider(null);
        masterSlider.addChangeListener(new MasterSliderListener(this));

        masterSlider.addMouseListener(new MasterResetListener(this));

        masterSlider.addMouseWheelListener(new SliderWheelListener2(this));
        add(masterSlider);

        menuAnchor = new MasterEffectsButton(this);
        add(menuAnchor);
    }

    /**
     * The level is truncated to an int. The on or off flag comes from the display toggle, unlike
     * sendBands, where the caller gives it.
     */
    public final void setBand(final int band, final double level) {
        FeatureFlags.sendBand(band, (int) level, display.isSelected());
    }

    private void loadSkin() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        final SkinPanelUI eqPanelUI = new SkinPanelUI();
        try {
            Element skinElement;
            skinElement = skin.getElement("master_effects/equalizer");
            // A skin without an equalizer element hides the whole panel.
            if (skinElement == null) {
                setVisible(false);
                return;
            }
            setVisible(true);
            // background
            Element xmlElement = skinElement.getChild("background");
            // If the background or settings child is missing, a NullPointerException is thrown
            // here. The outer catch handles it by logging and leaves the panel unskinned.
            String value = xmlElement.getAttributeValue("img");
            eqPanelUI.setBackgroundUrl(skin.getImageUrl(value));
            // location of effectspanel
            xmlElement = skinElement.getChild("settings");
            setLocation(xmlElement.getAttribute("x").getIntValue(), xmlElement
                    .getAttribute("y").getIntValue());
            // slider locations
            Element eqsliders;
            if ((eqsliders = skinElement.getChild("eqsliders")) != null) {
                final Attribute xAttrib = eqsliders.getAttribute("x");
                final Attribute yAttrib = eqsliders.getAttribute("y");
                final Attribute spaceAttrib = eqsliders.getAttribute("space");
                // Uniform layout: band i goes to x plus i times space, all on one y. For example,
                // x=10 and space=30 put band 3 at x=100.
                if ((xAttrib != null) && (yAttrib != null)
                        && (spaceAttrib != null)) {
                    int xPos = xAttrib.getIntValue();
                    final int yPos = yAttrib.getIntValue();
                    final int xStep = spaceAttrib.getIntValue();
                    for (Iterator it = sliders.iterator(); it
                            .hasNext(); xPos += xStep) {
                        final BandSlider slider = (BandSlider) it.next();
                        slider.setLocation(xPos, yPos);
                    }
                } else {
                    // Otherwise each slider child gives its own id, x and y. Bands with no
                    // matching child keep their current position.
                    final List sliderList = eqsliders.getChildren("slider");
                    if (sliderList != null) {
                        for (Iterator it = sliderList.iterator(); it.hasNext();) {
                            final Object object = it.next();
                            if (object != null) {
                                final Element e = (Element) object;
                                if (e != null) {
                                    try {
                                        final int id = Integer.valueOf(e
                                                .getAttributeValue("id"))
                                                .intValue();
                                        // Skin ids are 1-based. An id outside 1..31, or a missing
                                        // or non-numeric attribute, throws. That exception is only
                                        // logged, and the remaining children are still processed.
                                        final int listIndex = id - 1;
                                        final BandSlider slider = (BandSlider) sliders
                                                .get(listIndex);
                                        if (slider != null) {
                                            final int x = Integer.valueOf(e
                                                    .getAttributeValue("x"))
                                                    .intValue();
                                            final int y = Integer.valueOf(e
                                                    .getAttributeValue("y"))
                                                    .intValue();
                                            slider.setLocation(x, y);
                                        }
                                    } catch (final Exception ex) {
                                        logger.log(Level.WARNING, "", ex);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // master gain slider
            Element e = skin.getElement("master_effects/equalizer/slider[@id='mastereq_gain']/settings");
            // The master slider's position is optional. A bad number there is logged, and loading
            // goes on.
            if (e != null) {
                try {
                    final int x = Integer.valueOf(e.getAttributeValue("x"))
                            .intValue();
                    final int y = Integer.valueOf(e.getAttributeValue("y")
                    ).intValue();
                    masterSlider.setLocation(x, y);
                } catch (final NumberFormatException e2) {
                    logger.log(Level.WARNING, "", e2);
                }
            }
            // The panel takes the size of the skin's background image, which replaces the default
            // 950x170.
            setUI(eqPanelUI);
            setSize(eqPanelUI.getBackground().getIconWidth(), eqPanelUI
                    .getBackground().getIconHeight());
        } catch (final Exception e) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't load lcd background image path.", e);
            return;
        }
    }

    /**
     * Resends every band's current value with the caller's flag, in index order.
     */
    public final void sendBands(final boolean enable) {
        for (int i = 0; i < sliders.size(); i++) {
            final BandSlider slider = (BandSlider) sliders.get(i);
            final int level = slider.getValue();
            FeatureFlags.sendBand(i, level, enable);
        }
    }

    /**
     * Does nothing if the chooser returns no file or the file does not exist.
     */
    public final void loadPreset() {
        final EqualizerPresetLoadChooser chooser = EqualizerPresetLoadChooser.getInstance();
        final File loadFile = chooser.chooseFile();
        if ((loadFile != null) && loadFile.exists()) {
            loadFromFile(loadFile);
        }
    }

    /**
     * Returns true only when the file is read and holds exactly one value per slider. If the count
     * differs, no slider changes. Each setValue fires that band's change listener, so the loaded
     * values are also sent on through setBand.
     */
    private boolean loadFromFile(final File loadFile) {
        if ((loadFile == null) || !loadFile.exists()) {
            return false;
        }
        boolean ok = false;
        UMEqualizerPreset presets = null;
        ObjIn objIn = null;
        try {
            objIn = new ObjIn(new FileReader(loadFile));
            presets = (UMEqualizerPreset) objIn.readObject();
            ok = true;
        } catch (final IOException e) {
            logger.log(Level.WARNING, "", e);
        } catch (final ClassNotFoundException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (objIn != null) {
                objIn.close();
            }
        }
        if (presets == null) {
            return false;
        }
        final int[] bandValues = presets.getBandValues();
        if (bandValues == null) {
            logger.warning("BandValues / presets of UMEqualizer = null!!! presets = " + presets);
            return false;
        }
        if (bandValues.length != sliders.size()) {
            ok = false;
        } else {
            final int count = bandValues.length;
            for (int i = 0; i < count; i++) {
                final BandSlider slider = (BandSlider) sliders.get(i);
                slider.setValue(bandValues[i]);
            }
        }
        return ok;
    }

    /**
     * Rendering hints are added only when antialiasing is enabled in the system preferences.
     */
    @Override
    protected final void paintComponent(final Graphics graphics) {
        final Graphics2D g = (Graphics2D) graphics;
        super.paintComponent(graphics);
        final Graphics2D g2d = g;
        final SystemPreferences instance = SystemPreferences.getInstance();
        if (instance.isAntialiased()) {
            g2d.addRenderingHints(Theme.getInstance().renderingHints);
        }
        g2d.setColor(Theme.lineColor.darker());
        g2d.setStroke(stroke);

        // connect the thumb centers of all band sliders with a line
        Point last = null;
        for (final Iterator iter = sliders.iterator(); iter.hasNext();) {
            final BandSlider slider = (BandSlider) iter.next();
            final BandSliderUI ui = (BandSliderUI) slider.getUI();
            if (ui != null) {
                final Point p = ui.getThumbCenter();
                final Image thumb = ui.getThumbImage();
                // The point from getThumbCenter is offset by half the thumb image's size. For
                // example, a 20x10 thumb moves it by (10, 5).
                p.translate(thumb.getWidth(null) / 2, thumb
                        .getHeight(null) / 2);
                // Converted to panel coordinates so that points from different slider components
                // can be joined by one line.
                final Point converted = SwingUtilities.convertPoint(slider, p,
                        this);
                // The first slider with a UI has no predecessor, so it only sets the start point.
                if (last != null)
                    g2d.drawLine(last.x, last.y, converted.x, converted.y);
                last = converted;
            }
        }
    }

    /**
     * Copies the stored master fader values into the sliders. Slider positions beyond the stored
     * array are left unchanged, and nothing changes if there is no stored array. The toggle's
     * state is then reloaded.
     */
    public final void syncFromMaster() {
        final int[] bandValues = SystemPreferences.getInstance().master_getMasterEQFaderValues();
        if (bandValues != null) {
            for (int i = 0; i < this.sliders.size(); i++) {
                if (i < bandValues.length) {
                    final BandSlider slider = (BandSlider) this.sliders.get(i);
                    slider.setValue(bandValues[i]);
                }
            }
        }
        display.loadState();
    }

    /**
     * The master slider is set to 0 first. Its listener shifts all bands by the offset from
     * lastMasterValue, and then each band's own reset runs.
     */
    public final void resetAll() {
        masterSlider.setValue(0);
        for (int i = 0; i < sliders.size(); i++) {
            final BandSlider slider = (BandSlider) sliders.get(i);
            slider.reset();
        }
    }

    public final void savePreset() {
        final EqPresetSaveChooser chooser = EqPresetSaveChooser.getInstance();
        final File saveFile = chooser.chooseFile();
        if (saveFile != null) {
            writePresetFile(saveFile);
        }
    }

    /**
     * Fills a preset sized to the slider count with the band values in index order. Returns true
     * only if writeObject completed. The writer is closed in every case.
     */
    private boolean writePresetFile(final File saveFile) {
        final UMEqualizerPreset preset = new UMEqualizerPreset(sliders.size());
        for (int i = 0; i < sliders.size(); i++) {
            final JSlider slider = (JSlider) sliders.get(i);
            preset.getBandValues()[i] = slider.getValue();
        }

        boolean retval = false;
        ObjOut objOut = null;
        try {
            objOut = new ObjOut(new FileWriter(saveFile));
            objOut.writeObject(preset);
            retval = true;
        } catch (final IOException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (objOut != null) {
                objOut.close();
            }
        }
        return retval;
    }

    /**
     * pos is relative to menuAnchor, the component the menu is shown against.
     */
    public final void showContextMenu(final Point pos) {
        EqualizerPopupMenu.getInstance(this).show(menuAnchor, pos.x, pos.y);
    }

    /**
     * The JPanel constructor calls updateUI before this class's fields are set, so skin is still
     * null then. The check skips loading at that point, and later look-and-feel updates reload the
     * skin.
     */
    @Override
    public final void updateUI() {
        if (skin != null) {
            loadSkin();
        }
    }
}
