/*
 * Swing panel that holds compressor settings and pushes them to a driver control parent. A combo
 * box lists the driver's control parents, and its listener chooses which one receives later
 * pushes. setParam stores one value by component id and resends the whole set, together with the
 * enabled flag. The enable toggle resends the same set through updateEnabled. While no target is
 * chosen, values are only kept in the fields and nothing is sent.
 */
package solvato;

import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public final class Compressor extends JPanel {
    /**
     * The target of every push. It starts as the first driver control parent and is replaced when
     * a combo item is selected. It stays null if the driver list is empty or the lookup fails.
     */
    ControlParent preset;

    private double threshold;

    private double ratio;

    private double attack;

    private double release;

    private double makeupGain;

    private double knee;

    /**
     * Sent along with every push, but changed only by updateEnabled, which reads the toggle.
     */
    private boolean enabled = false;

    ThemedCheckBox enableButton;
    private SafeComboBox presetBox;
    private Logger logger = Logger.getLogger(getClass().getName());

    public Compressor() {
        buildLayout();
    }

    /**
     * Uses absolute positioning, so every child gets an explicit size or location.
     */
    private void buildLayout() {
        setLayout(null);
        setBounds(60, 100, 305, 70);
        setBorder(new TitledBorder("SOLVATO COMPRESSOR"));
        presetBox = new SafeComboBox();
        presetBox.setSize(80, 20);
        presetBox.setLocation(323, 10);

        // Each control parent becomes one combo item, in the driver's list order.
        final ListIterator iter = AudioDriver.getInstance().getControlParents()
                .listIterator();
        while (iter.hasNext()) {
            final ControlParent cp = (ControlParent) iter.next();
            presetBox.addItem(cp);
        }

        add(presetBox);
        // get(0) throws on an empty list. The exception is only logged and preset stays null,
        // which suppresses all pushes.
        try {
            preset = (ControlParent) AudioDriver.getInstance().getControlParents()
                    .get(0);
        } catch (final Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        presetBox.addItemListener(new CompressorPresetListener(this));

        // The ids given to the sliders here must match the cases in setParam. Id 4 is not given to
        // any slider.
        final CompressorSlider threshold = new CompressorSlider(this, 0);
        threshold.setLocation(30, 50);
        add(threshold);
        threshold.setValue(0);

        final CompressorSlider ratio = new CompressorSlider(this, 1);
        ratio.setLocation(90, 50);
        add(ratio);
        ratio.setValue(0);

        final CompressorSlider attack = new CompressorSlider(this, 2);
        attack.setLocation(150, 50);
        add(attack);
        attack.setValue(50);

        final CompressorSlider release = new CompressorSlider(this, 3);
        release.setLocation(210, 50);
        add(release);
        release.setValue(-10);

        final CompressorSlider makeupGain = new CompressorSlider(this, 5);
        makeupGain.setLocation(270, 50);
        add(makeupGain);
        makeupGain.setValue(10);

        final CompressorSlider knee = new CompressorSlider(this, 6);
        knee.setLocation(330, 50);
        add(knee);
        knee.setValue(0);

        // The toggle shows one icon for the unselected state and another for the selected state.
        // Its listener calls updateEnabled.
        enableButton = new ThemedCheckBox();
        enableButton.setSize(66, 15);
        enableButton.setLocation(170, 120);
        final ImageIcon iconpressed = new ImageIcon(getClass().getResource(
                "/res/pics/effects/umecho/b_enable_p.gif"));
        final ImageIcon iconnotpressed = new ImageIcon(getClass().getResource(
                "/res/pics/effects/umecho/b_enable_np.gif"));
        enableButton.setIcon(iconnotpressed);
        enableButton.setSelectedIcon(iconpressed);
        enableButton.addActionListener(new CompressorEnableListener(this));
        add(enableButton);
    }

    /**
     * Copies the toggle's selection into enabled and resends all current values with it, so
     * switching on or off takes effect without moving a slider.
     */
    public final void updateEnabled(final int filterType) {
        enabled = enableButton.isSelected();
        if (preset != null) {
            preset.setCompressorParams(enabled, (float) threshold, (float) ratio,
                    (float) attack, (float) release, (float) makeupGain,
                    (float) knee);
        }
    }

    /**
     * Values are narrowed to float only when sent. An id with no case, such as 4, changes no field
     * but still resends the current set.
     */
    public final void setParam(final int componentId, final double value) {
        switch (componentId) {
            case 0:
                threshold = value;
                break;
            case 1:
                ratio = value;
                break;
            case 2:
                attack = value;
                break;
            case 3:
                release = value;
                break;
            case 5:
                makeupGain = value;
                break;
            case 6:
                knee = value;
                break;
            default:
                break;
        }
        if (preset != null)
            preset.setCompressorParams(enabled, (float) threshold, (float) ratio,
                    (float) attack, (float) release, (float) makeupGain,
                    (float) knee);
    }
}
