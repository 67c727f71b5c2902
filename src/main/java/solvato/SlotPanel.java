package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel of the sampler: a button for each of the 16 slots, which plays the slot's sample while it
 * is selected (the keys sampleplayer.slotN_on/off press and release it), and the sampler's volume
 * slider (0..100). The right mouse button opens the menu: load a sample into the slot, switch its loop,
 * open or save a sample bank.
 */
public final class SlotPanel extends JPanel implements ActionListener, ChangeListener {

    private static final int SLOT_COUNT = 16;
    private static final int BUTTON_WIDTH = 23;
    private static final int BUTTON_HEIGHT = 22;
    private static final int GAP = 2;

    private SamplePlayerPanel player;
    private PreferenceShortcutButton[] slotButtons = new PreferenceShortcutButton[SLOT_COUNT];
    private JSlider volumeSlider;
    private BaseMenu menu;
    /** the slot the menu was opened on, -1 for the bank menu */
    private int menuSlot = -1;

    /**
     * @param player the sampler
     * @param volume the start value of the volume slider, 0..100
     */
    public SlotPanel(SamplePlayerPanel player, int volume) {
        this.player = player;
        setOpaque(false);
        setLayout(null);
        int columns = SLOT_COUNT / 2;
        for (int i = 0; i < SLOT_COUNT; i++) {
            PreferenceShortcutButton button = new PreferenceShortcutButton();
            button.setFocusable(false);
            button.setMargin(new Insets(0, 0, 0, 0));
            button.setText(String.valueOf(i + 1));
            button.addItemListener(new SlotItemListener(i));
            button.addMouseListener(new SlotMenuListener(i));
            button.setBounds((i % columns) * (BUTTON_WIDTH + GAP), (i / columns) * (BUTTON_HEIGHT + GAP),
                    BUTTON_WIDTH, BUTTON_HEIGHT);
            slotButtons[i] = button;
            add(button);
        }
        volumeSlider = new JSlider(JSlider.VERTICAL, 0, 100, volume);
        volumeSlider.setOpaque(false);
        volumeSlider.addChangeListener(this);
        volumeSlider.setBounds(columns * (BUTTON_WIDTH + GAP), 0, 20, 2 * BUTTON_HEIGHT + GAP);
        add(volumeSlider);
        Dimension size = new Dimension(columns * (BUTTON_WIDTH + GAP) + 20, 2 * BUTTON_HEIGHT + GAP);
        setPreferredSize(size);
        setSize(size);

        menu = new BaseMenu();
        ComponentFactory.getInstance().register("sampleplayer/popupmenu", menu, this);
    }

    public final PreferenceShortcutButton[] getSlotButtons() {
        return slotButtons;
    }

    public final JSlider getVolumeSlider() {
        return volumeSlider;
    }

    /**
     * The sampler's volume changed: every slot plays at its own volume times the sampler's volume.
     */
    public final void stateChanged(ChangeEvent e) {
        if (player.sampleBank != null) {
            player.applyMasterVolume(volumeSlider.getValue());
        }
    }

    /**
     * Shows the name of the slot's sample on its button.
     */
    public final void refreshSlot(SampleSlot slot) {
        PreferenceShortcutButton button = slotButtons[slot.getSlotNr()];
        if (slot.getSampleFile() == null || slot.getSampleFile().length() == 0) {
            button.setText(String.valueOf(slot.getSlotNr() + 1));
            button.setToolTipText(null);
        } else {
            button.setText((slot.getSlotNr() + 1) + (slot.isLoop() ? " \u221e" : ""));
            button.setToolTipText(slot.getName());
        }
    }

    /**
     * Shows the slots of the sampler's bank.
     */
    public final void updateSlots() {
        for (Object item : player.getSampleBank().getSamples()) {
            refreshSlot((SampleSlot) item);
        }
    }

    /**
     * Shows the menu at the point on the screen.
     * @param bankOnly true for the bank items only, false for a slot's menu
     */
    public final void showMenu(Point screenPoint, boolean bankOnly) {
        if (bankOnly) {
            menuSlot = -1;
        }
        for (Component item : menu.getComponents()) {
            String name = item.getName();
            if ("load_sample".equals(name) || "loop".equals(name)) {
                item.setEnabled(menuSlot >= 0);
            }
        }
        Point p = new Point(screenPoint);
        SwingUtilities.convertPointFromScreen(p, this);
        menu.show(this, p.x, p.y);
    }

    public final void actionPerformed(ActionEvent e) {
        String name = ((Component) e.getSource()).getName();
        menu.setVisible(false);
        if ("open_bank".equals(name)) {
            player.openSampleBank();
            updateSlots();
        } else if ("save_bank".equals(name)) {
            player.saveSampleBank();
        } else if ("load_sample".equals(name) && menuSlot >= 0) {
            SampleSlot slot = (SampleSlot) player.getSampleBank().getSamples().get(menuSlot);
            JFileChooser chooser = new JFileChooser(slot.getSampleFile() != null
                    ? new File(slot.getSampleFile()).getParentFile()
                    : new File(SystemPreferences.getInstance().getSamplePlayerDefaultSampleDir()));
            chooser.setFileFilter(new AudioFileFilter(false, false));
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                loadSample(menuSlot, chooser.getSelectedFile());
            }
        } else if ("loop".equals(name) && menuSlot >= 0) {
            SampleSlot slot = (SampleSlot) player.getSampleBank().getSamples().get(menuSlot);
            slot.setLoop(!slot.isLoop());
            refreshSlot(slot);
        }
    }

    /**
     * Loads the file into the slot, as the menu's load item does.
     */
    public final void loadSample(int slotNr, File file) {
        SampleSlot slot = (SampleSlot) player.getSampleBank().getSamples().get(slotNr);
        slot.setSampleFile(file.getAbsolutePath());
        slot.setName(null);
        player.loadSlot(slot);
    }

    /** Plays the slot while its button is selected. */
    private final class SlotItemListener implements ItemListener {
        private int slotNr;

        SlotItemListener(int slotNr) {
            this.slotNr = slotNr;
        }

        public final void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                player.playSlot(slotNr);
            } else {
                player.stopSlot(slotNr);
            }
        }
    }

    /** Opens the slot's menu on the right mouse button. */
    private final class SlotMenuListener extends MouseAdapter {
        private int slotNr;

        SlotMenuListener(int slotNr) {
            this.slotNr = slotNr;
        }

        @Override
        public final void mouseReleased(MouseEvent e) {
            if (SwingUtilities.isRightMouseButton(e)) {
                menuSlot = slotNr;
                showMenu(e.getLocationOnScreen(), false);
            }
        }
    }
}
