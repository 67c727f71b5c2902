/*
 * Builds the bottom tool bar and routes its controls to MainPanel, which shows the chosen card.
 * The constructor lays out the menu box, the tool toggles, the archive-menu box and the link label
 * in one TableLayout row; the unshown listeners get this panel to reach its fields. The tool
 * toggles share a ButtonGroup, and ToolItemListener turns each newly selected toggle into one show
 * call. selectTool, refreshMixer and refreshMasterEffects set the toggles from outside, and flush
 * cycles the cards. cue and stop work the preview player from the archive's selection.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * The tool switch bar at the bottom of the main panel: the main menu, the buttons that switch the lower
 * card between mixer, file archive and master effects, the file archive menu and the website link.
 */
public final class FileArchiveManager extends JPanel
{
    /**
     * Prefix of the translation keys of the tool buttons; each use appends the button id and "']"
     * to close the selector.
     */
    private static final String KEY = "toolswitchpanel/jtogglebutton[@id='";
    /**
     * Each create call replaces this instance; getInstance returns null until create has run.
     */
    private static FileArchiveManager instance;
    MainPanel controls;
    JCheckBox checkBox;
    JCheckBox anchor;
    /**
     * Where the menu box was last pressed, converted into the coordinates of the box's parent,
     * this panel.
     */
    Point lastClickPoint = new Point();
    /**
     * Bounds of the link label, taken again on every layout so that they follow the label when the
     * panel resizes.
     */
    Rectangle linkArea = new Rectangle();
    private JToggleButton mixerButton;
    private JToggleButton archiveButton;
    private JToggleButton effectsButton;
    private JLabel link;

    public static synchronized FileArchiveManager create(MainPanel controls)
    {
        instance = new FileArchiveManager(controls);
        return instance;
    }

    public static synchronized FileArchiveManager getInstance()
    {
        return instance;
    }

    private FileArchiveManager(MainPanel controls)
    {
        this.controls = controls;
        Translations resources = Translations.getInstance();
        double p = TableLayout.PREFERRED;
        // Nine columns: menu box, 10 px gap, the three tool toggles, 10 px gap, archive menu box,
        // a filling column and the link; the filling column pushes the link to the right edge.
        setLayout(new TableLayout(new double[][] { { p, 10, p, p, p, 10, p, TableLayout.FILL, p }, { p } }));
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));

        checkBox = new JCheckBox(resources.getText("toolswitchpanel/jcheckbox[@id='menu']"));
        checkBox.setFocusable(false);
        checkBox.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e)
            {
                lastClickPoint = SwingUtilities.convertPoint(checkBox, e.getPoint(), checkBox.getParent());
            }
        });
        checkBox.addItemListener(new ShowMenuItemListener(this));
        add(checkBox, "0,0");

        ButtonGroup tools = new ButtonGroup();
        mixerButton = createToolButton(tools, resources.getText(KEY + "mixer']"), "2,0");
        archiveButton = createToolButton(tools, resources.getText(KEY + "filearchive']"), "3,0");
        // The master effects toggle exists only when feature 9 is on, so effectsButton may stay
        // null and later uses check for it.
        if (FeatureFlags.isEnabled(9)) {
            effectsButton = createToolButton(tools, resources.getText(KEY + "master_effects']"), "4,0");
        }

        anchor = new JCheckBox(resources.getText("toolswitchpanel/jcheckbox[@id='filearchive_menu']"));
        anchor.setFocusable(false);
        anchor.addItemListener(new ShowPopupItemListener(this));
        add(anchor, "6,0");

        link = new JLabel("www.vendor.example");
        add(link, "8,0");
        addMouseListener(new WebsiteLinkMouseListener(this));
        addMouseMotionListener(new CursorMouseMotionListener(this));
        addMouseListener(new ContextMenuMouseListener(this));
    }

    /**
     * The shared ButtonGroup keeps at most one tool toggle selected.
     */
    private JToggleButton createToolButton(ButtonGroup group, String text, String constraint)
    {
        JToggleButton button = new JToggleButton(text);
        button.setFocusable(false);
        button.addItemListener(new ToolItemListener());
        group.add(button);
        add(button, constraint);
        return button;
    }

    @Override
    public final void doLayout()
    {
        super.doLayout();
        // Guards against a layout pass that runs before the constructor has created the label.
        if (link != null) {
            linkArea = link.getBounds();
        }
    }

    /** Marks the file archive as the shown tool. */
    public final void selectTool()
    {
        // Selecting the toggle fires ToolItemListener, which shows the file archive if it wasn't
        // already the selected tool.
        archiveButton.setSelected(true);
        SwingUtilities.invokeLater(new FocusRunnable(this));
    }

    public final void refreshMixer()
    {
        mixerButton.setSelected(true);
    }

    public final void refreshMasterEffects()
    {
        if (effectsButton != null) {
            effectsButton.setSelected(true);
        }
    }

    public final JCheckBox getCheckBox()
    {
        return checkBox;
    }

    public final JToggleButton getSelectButton()
    {
        return archiveButton;
    }

    /** Shows the file archive (where a search puts its result). */
    public final void save()
    {
        controls.showFileArchive();
    }

    /** Switches to the next tool: mixer, file archive, master effects. */
    public final void flush()
    {
        // Reads the toggles and calls the panel directly: mixer leads to archive, archive leads to
        // effects when that toggle exists and otherwise to mixer, and any other state leads to
        // mixer.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                if (mixerButton.isSelected()) {
                    controls.showFileArchive();
                } else if (archiveButton.isSelected() && effectsButton != null) {
                    controls.showMasterEffects();
                } else {
                    controls.showMixer();
                }
            }
        });
    }

    /** Plays the track selected in the file archive in the preview player. */
    public final void cue()
    {
        // Without a selected track, nothing is loaded.
        Track track = AppFrames.getInstance().getTrackTable().getFirstSelectedTrack();
        if (track != null) {
            PlayerHolder.getInstance(AppFrames.getInstance()).loadTrack(track);
        }
    }

    /** Stops the preview player. */
    public final void stop()
    {
        PlayerHolder.getInstance(AppFrames.getInstance()).getSearchPlayer().pause();
    }

    private final class ToolItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            // Switching tools deselects one toggle and selects another; acting only on SELECTED
            // gives one show call per switch.
            if (e.getStateChange() != ItemEvent.SELECTED) {
                return;
            }
            if (e.getSource() == mixerButton) {
                controls.showMixer();
            } else if (e.getSource() == archiveButton) {
                controls.showFileArchive();
            } else if (e.getSource() == effectsButton) {
                controls.showMasterEffects();
            }
        }
    }
}
