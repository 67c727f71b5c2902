/*
 * Builds a fixed-layout Swing panel with a preset combo box, four EchoSlider controls and two
 * toggle buttons, and keeps the echo settings of one ControlParent in step with them. setParam
 * (ids 0 to 3), updateEnabled and the pan button's listener each change one piece of state and
 * then resend the whole set through setEchoParams. They skip the send while preset is null.
 * EchoPresetListener only swaps preset, so a newly chosen preset gets values at the next change.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public final class EchoPanel extends JPanel {
    /**
     * Target of every parameter send; it stays null if the driver list is empty, and
     * EchoPresetListener replaces it on selection.
     */
    ControlParent preset;

    /**
     * These four values hold the last numbers given to setParam and are always sent together,
     * never one at a time.
     */
    private double delay;

    private double feedback;

    private double level;

    private double mix;

    /**
     * Mirrors enableButton as last read by updateEnabled, not the button's live state.
     */
    private boolean enabled = false;

    private boolean panOn = false;

    ThemedCheckBox enableButton;
    private SafeComboBox presetBox;
    private ThemedCheckBox panButton;
    private Logger logger = Logger.getLogger(getClass().getName());

    public EchoPanel() {
        buildLayout();
    }

    private void buildLayout() {
        setLayout(null);
        setBounds(60, 100, 305, 70);
        setBorder(new TitledBorder("SOLVATO ECHO"));
        presetBox = new SafeComboBox();
        presetBox.setSize(80, 20);
        presetBox.setLocation(211, 10);
        // Every ControlParent from the driver becomes a combo item, in list order, so index 0 here
        // matches the default preset picked below.
        final ListIterator iter = AudioDriver.getInstance().getControlParents()
                .listIterator();
        while (iter.hasNext()) {
            final ControlParent cp = (ControlParent) iter.next();
            presetBox.addItem(cp);
        }

        add(presetBox);
        // get(0) throws on an empty list; the exception is logged and preset stays null, which
        // turns later sends into no-ops.
        try {
            preset = (ControlParent) AudioDriver.getInstance().getControlParents()
                    .get(0);
        } catch (final Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        // Registered after the items are added, so only later selection changes reach it.
        presetBox.addItemListener(new EchoPresetListener(this));

        // The ids 0, 1, 2 and 3 passed here match setParam's cases for delay, feedback, level and
        // mix.
        final EchoSlider delay = new EchoSlider(this, 0);
        delay.setLocation(30, 50);
        add(delay);
        delay.setValue(0);

        final EchoSlider feedback = new EchoSlider(this, 1);
        feedback.setLocation(90, 50);
        add(feedback);
        feedback.setValue(0);

        final EchoSlider level = new EchoSlider(this, 2);
        level.setLocation(150, 50);
        add(level);
        level.setValue(0);

        final EchoSlider mix = new EchoSlider(this, 3);
        mix.setLocation(210, 50);
        add(mix);
        mix.setValue(50);

        panButton = new ThemedCheckBox();
        panButton.setSize(56, 15);
        panButton.setLocation(80, 120);
        final ImageIcon iconpressed = new ImageIcon(getClass().getResource(
                "/res/pics/effects/umecho/b_pan_p.gif"));
        final ImageIcon iconnotpressed = new ImageIcon(getClass().getResource(
                "/res/pics/effects/umecho/b_pan_np.gif"));
        panButton.setIcon(iconnotpressed);
        panButton.setSelectedIcon(iconpressed);
        panButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                panOn = panButton.isSelected();
                if (preset != null) {
                    // EchoPanel.this is required because the local slider variables named delay,
                    // feedback, level and mix shadow the double fields.
                    preset.setEchoParams(enabled, EchoPanel.this.mix, EchoPanel.this.level,
                            EchoPanel.this.delay, EchoPanel.this.feedback, panOn);
                }
            }
        });
        add(panButton);

        enableButton = new ThemedCheckBox();
        enableButton.setSize(56, 15);
        enableButton.setLocation(150, 120);
        final ImageIcon iconpressed2 = new ImageIcon(getClass().getResource(
                "/res/pics/effects/umecho/b_enable_p.gif"));
        final ImageIcon iconnotpressed2 = new ImageIcon(getClass().getResource(
                "/res/pics/effects/umecho/b_enable_np.gif"));
        enableButton.setIcon(iconnotpressed2);
        enableButton.setSelectedIcon(iconpressed2);
        enableButton.addActionListener(new EchoEnableListener(this));
        add(enableButton);
    }

    /**
     * filterType is ignored; the state comes from reading enableButton directly.
     */
    public final void updateEnabled(final int filterType) {
        enabled = enableButton.isSelected();
        if (preset != null) {
            preset.setEchoParams(enabled, mix, level, delay, feedback, panOn);
        }
    }

    /**
     * An id outside 0 to 3 changes nothing but still resends the current values.
     */
    public final void setParam(final int componentId, final double value) {
        switch (componentId) {
            case 0:
                delay = value;
                break;
            case 1:
                feedback = value;
                break;
            case 2:
                level = value;
                break;
            case 3:
                mix = value;
                break;
            default:
                break;
        }
        if (preset != null)
            preset.setEchoParams(enabled, mix, level, delay, feedback, panOn);
    }
}
