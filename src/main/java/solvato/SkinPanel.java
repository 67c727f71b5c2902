/*
 * Builds the Preferences skin page: a list of skins from the skin directory, a details column with
 * preview, color scheme and metadata, and buttons to apply, refresh, add and remove skins.
 * reloadSkins disables the controls, shows the spinner overlay and runs SkinLoadWorker, whose done
 * step fills the list, selects the current skin and re-enables everything. Selecting an entry
 * fills the details and uses FeatureFlags to decide whether Apply is enabled. Applying loads the
 * skin into Theme and stores its file in SystemPreferences. The skins vector is shared with the
 * worker, which replaces it on each load.
 */
package solvato;

import com.jidesoft.swing.DefaultOverlayable;
import com.jidesoft.swing.InfiniteProgressPanel;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * GUI panel for Preferences > Skin
 *
 */
public final class SkinPanel extends OptionsPanelBase implements ActionListener, ListSelectionListener {
    /**
     * Created in buildContent and null before it; the worker, the double-click adapter and the
     * task listener all reach it directly.
     */
    JList skinList;
    /**
     * The list of installed skins.
     */
    Vector skins;
    private ComponentFactory localizer = ComponentFactory.getInstance();
    /**
     * Set by applySkin to the last applied skin file and written back by discardChanges; null
     * until a skin is applied here.
     */
    private File selectedSkinFile;
    /**
     * The user preference repository.
     */
    SystemPreferences preferences = SystemPreferences.getInstance();
    private JLabel previewLabel;
    /**
     * Entry whose details were last shown; valueChanged skips refilling the details when the same
     * entry is reported again.
     */
    private SkinInfo lastSelected;
    private JTextField nameField;
    private JTextField descriptionField;
    private JTextField resolutionField;
    private JTextField licenceField;
    private JTextField copyrightField;
    private JTextField versionField;
    private JTextField authorField;
    Logger logger = Logger.getLogger(getClass().getName());
    private ShortcutButton applyButton;
    private ShortcutButton refreshButton;
    /**
     * Progress overlay.
     */
    InfiniteProgressPanel loadingOverlay;
    /**
     * Overlayable: displays a progress panel when loading the skins.
     */
    DefaultOverlayable overlay;
    private ShortcutButton addButton;
    private ShortcutButton removeButton;
    /**
     * Its model is replaced with the selected skin's scheme entries on each new selection, and
     * applySkin reads the chosen entry from it.
     */
    JComboBox colorSchemeCombo;

    /**
     * Attaches a SkinTaskListener to the worker from startWorker, so the skin list is enabled when
     * that worker fires a task_done property change.
     */
    public SkinPanel() {
        SwingWorker worker = startWorker();
        worker.addPropertyChangeListener(new SkinTaskListener(this));
    }

    @Override
    protected final void buildContent() {
        // The whole page sits in a single filling table cell.
        double[][] size = {{TableLayout.FILL},
        {TableLayout.FILL}};
        setLayout(new TableLayout(size));
        SectionContainer sc = new SectionContainer();
        ThemedPanel panel = new ThemedPanel(sc);
        panel.setTitle(localizer.getString("setup/skinning/l_available_skins/label"));
        panel.setLayout(new BorderLayout());
        JPanel content = new SkinContentPanel(this);
        content.setLayout(new BorderLayout());

        skinList = new JList();
        skinList.setOpaque(false);
        // The list stays disabled until a load completes and setControlsEnabled(true) or the task
        // listener turns it on.
        skinList.setEnabled(false);
        skinList.setDragEnabled(false);
        skinList.setSelectionBackground(Theme.selectionBackground);
        skinList.setSelectionForeground(Theme.selectionForeground);
        skinList.setCellRenderer(new SkinListCellRenderer());
        // Single selection means getSelectedValues in removeSkins returns at most one skin.
        skinList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        skinList.addListSelectionListener(this);
        skinList.addMouseListener(new SkinDoubleClickAdapter(this));

        loadingOverlay = new SkinLoadingOverlay(this);
        loadingOverlay.setOpaque(false);
        // The spinner is layered over the scrolled list; reloadSkins shows it and the worker's
        // done step hides it.
        overlay = new DefaultOverlayable(new JScrollPane(skinList), loadingOverlay);
        content.add(overlay, "Center");

        JPanel detailsPanel = new JPanel();
        // One 150-pixel column whose rows form groups of label row and field row split by 10-pixel
        // spacer rows: preview at row 0, then pairs at 2-3, 5-6 and so on up to 23-24, with the
        // spacer rows left empty.
        double[][] detailSize = {{150},
        {-3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3, 10, -3, -3}};
        detailsPanel.setLayout(new TableLayout(detailSize));
        // The fixed 150 by 100 size becomes the preferred size, so the East column keeps a
        // 150-pixel width.
        detailsPanel.setSize(150, 100);
        detailsPanel.setPreferredSize(detailsPanel.getSize());
        
        previewLabel = new JLabel();
        detailsPanel.add(previewLabel, "0,0");
        
        JLabel colorSchemeLabel = new ThemedLabel("Color Scheme");
        detailsPanel.add(colorSchemeLabel, "0,2");
        
        colorSchemeCombo = new JComboBox();
        detailsPanel.add(colorSchemeCombo, "0,3");
        
        JLabel nameLabel = new ThemedLabel(localizer.getString("setup/skinning/jlabel[@id='name']/text"));
        detailsPanel.add(nameLabel, "0,5");
        nameField = createReadOnlyField();
        detailsPanel.add(nameField, "0,6");

        JLabel descriptionLabel = new ThemedLabel(localizer.getString("setup/skinning/jlabel[@id='description']/text"));
        detailsPanel.add(descriptionLabel, "0,8");
        descriptionField = createReadOnlyField();
        detailsPanel.add(descriptionField, "0,9");

        JLabel resolutionLabel = new ThemedLabel(localizer.getString("setup/skinning/jlabel[@id='resolution']/text"));
        detailsPanel.add(resolutionLabel, "0,11");
        resolutionField = createReadOnlyField();
        detailsPanel.add(resolutionField, "0,12");

        JLabel versionLabel = new ThemedLabel(localizer.getString("setup/skinning/jlabel[@id='version']/text"));
        detailsPanel.add(versionLabel, "0,14");
        versionField = createReadOnlyField();
        detailsPanel.add(versionField, "0,15");

        JLabel licenseLabel = new ThemedLabel(localizer.getString("setup/skinning/jlabel[@id='licence']/text"));
        detailsPanel.add(licenseLabel, "0,17");
        licenceField = createReadOnlyField();
        licenceField.setForeground(Theme.licenceForeground);
        detailsPanel.add(licenceField, "0,18");

        JLabel authorLabel = new ThemedLabel(localizer.getString("setup/skinning/jlabel[@id='author']/text"));
        detailsPanel.add(authorLabel, "0,20");
        authorField = createReadOnlyField();
        detailsPanel.add(authorField, "0,21");

        JLabel copyrightLabel = new ThemedLabel(localizer.getString("setup/skinning/jlabel[@id='copyright']/text"));
        detailsPanel.add(copyrightLabel, "0,23");
        copyrightField = createReadOnlyField();
        detailsPanel.add(copyrightField, "0,24");
        content.add(detailsPanel, "East");
        panel.add(content, "Center");

        JPanel buttons = new JPanel();
        panel.add(buttons, "South");

        applyButton = new ShortcutButton();
        localizer.localize(applyButton, "setup/skinning/jbutton[@id='apply_skin']");
        // Apply starts disabled; selecting a permitted skin enables it.
        applyButton.setEnabled(false);
        applyButton.addActionListener(this);
        applyButton.setActionCommand("b_applySkin");
        buttons.add(applyButton);

        refreshButton = new ShortcutButton();
        localizer.localize(refreshButton, "setup/skinning/jbutton[@id='refresh_list']");
        refreshButton.addActionListener(this);
        refreshButton.setActionCommand("b_refreshList");
        buttons.add(refreshButton);

        addButton = new ShortcutButton("add skin...");
        localizer.localize(addButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']");
        addButton.addActionListener(this);
        addButton.setActionCommand("addSkin");
        buttons.add(addButton);

        removeButton = new ShortcutButton("remove skin...");
        localizer.localize(removeButton, "general/dialogs/jdialog[@id='add_skins']/jbutton[@id='remove_skins']");
        removeButton.addActionListener(this);
        removeButton.setActionCommand("removeSkin");
        buttons.add(removeButton);

        panel.setCollapsed(false);
        sc.add(panel);

        add(sc, "0,0");
        // Loading starts only after all controls above exist, because reloadSkins disables every
        // button and the list.
        reloadSkins();
    }

    /**
     * Disables the controls, shows the spinner and runs the worker; the worker's done step
     * reverses all three. The Stopwatch times the load for the worker's log entries.
     */
    private void reloadSkins() {
        Stopwatch progress = new Stopwatch(true);
        SwingWorker loadTask = new SkinLoadWorker(this, progress);
        setControlsEnabled(false);
        loadingOverlay.start();
        overlay.setOverlayVisible(true);
        loadTask.execute();
    }

    /**
     * Enables or disables the controls of the preferences panel, e.g.
     * while skins are loaded.
     */
    final void setControlsEnabled(boolean enable) {
        // Each call sets the list and all four buttons alike, so it needs buildContent to have
        // created them.
        if (!enable) {
            skinList.setEnabled(false);
            addButton.setEnabled(false);
            removeButton.setEnabled(false);
            refreshButton.setEnabled(false);
            applyButton.setEnabled(false);
        } else {
            skinList.setEnabled(true);
            addButton.setEnabled(true);
            removeButton.setEnabled(true);
            refreshButton.setEnabled(true);
            applyButton.setEnabled(true);
        }
    }

    /**
     * Read-only TextField for the details column; it is filled only by valueChanged.
     */
    private static JTextField createReadOnlyField() {
        TextField result = new TextField();
        result.setEditable(false);
        return result;
    }

    /**
     * Dispatches on the command strings set in buildContent; each command matches only one branch,
     * so a single event runs one action.
     */
    public final void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();
        if ("b_applySkin".equals(action)) {
            applySkin();
        } else if ("b_refreshList".equals(action)) {
            refreshList();
        }
        if ("addSkin".equals(action)) {
            File skinDir = new File(SystemPreferences.getInstance().getSkinDefaultDirectory());
            File[] files = SkinFileChooser.getInstance().chooseFiles();
            // A null result from the chooser leaves everything as it was. Each chosen file is
            // copied into the skin directory under its own name. A failed copy is logged and
            // reported, but the loop goes on, and the list reloads once after all copies.
            if (files != null){
                for (File file : files) {
                    File dest = new File(skinDir.getAbsolutePath() + File.separator + file.getName());
                    if (!FileCanonicalizer.copy(file, dest)) {
                        logger.info("Skin " + file + " couldn't be copied to " + dest);
                        String msg = localizer.getString("general/dialogs/jdialog[@id='skin_copy_error']/message");
                        MessageDialog.show(SwingUtilities.getWindowAncestor(this), msg);
                    }
                }
                refreshList();
            }
        }
        if ("removeSkin".equals(action)) {
            removeSkins();
        }
    }

    /**
     * Empties the current vector before reloading, after which the worker installs a new one;
     * skins must be non-null here, which holds once a load has finished.
     */
    private void refreshList() {
        skins.clear();
        reloadSkins();
    }

    /**
     * Fills the details only for a newly selected entry. It returns early when the list is not
     * built yet, when nothing is selected, or when the entry is the same as last time.
     */
    public final void valueChanged(ListSelectionEvent e) {
        if (skinList == null) {
            return;
        }
        Object selectedObject = skinList.getSelectedValue();
        if (selectedObject == null){
            return;
        }
        SkinInfo si = (SkinInfo) selectedObject;
        if (si.equals(lastSelected)) {
            return;
        }
        // Apply is first enabled and then turned off by the first matching restriction.
        // Licence-restricted editions block skins that need a licence. Fully restricted ones also
        // block skins that need an update. Read-only-restricted ones block skins that are not
        // read-only.
        applyButton.setEnabled(true);
        if (FeatureFlags.isLicenceRestricted() && si.requiresLicence) {
            applyButton.setEnabled(false);
        } else if (FeatureFlags.isFullyRestricted() && (si.requiresLicence || si.requiresUpdate)) {
            applyButton.setEnabled(false);
        } else if (FeatureFlags.isRestrictedToReadOnly() && !si.readOnly) {
            applyButton.setEnabled(false);
        }

        // Recorded only after the button state is set, so a repeated selection keeps the earlier
        // decision.
        lastSelected = si;
        URL previewUrl = si.previewUrl;
        ImageIcon previewImage = new ImageIcon(previewUrl);
        // The preview is rescaled to the 150-pixel column width, and -1 keeps the aspect ratio, so
        // for example a 300x200 image becomes 150x100.
        previewImage = new ImageIcon(previewImage.getImage().getScaledInstance(150, -1, java.awt.Image.SCALE_SMOOTH));
        previewLabel.setIcon(previewImage);
        nameField.setText(si.name);
        versionField.setText(si.version);
        licenceField.setText(si.licence);
        descriptionField.setText(si.description);
        authorField.setText(si.author);
        copyrightField.setText(si.copyright);
        resolutionField.setText(si.resolution);
        // A fresh model built from the skin's entries replaces any earlier choice; for the current
        // skin, the worker's done step then selects the saved scheme.
        colorSchemeCombo.setModel(new DefaultComboBoxModel<ColorSchemeEntry>(si.entries));
    }

    @Override
    public final void discardChanges() {
        // Writes the last applied skin file back to preferences; nothing is written if no skin was
        // applied in this panel.
        if (selectedSkinFile != null) {
            preferences.setSkin(selectedSkinFile);
        }
    }

    @Override
    public final void apply() {
    }

    /**
     * selectedSkinFile is set before the URL is built, so discardChanges sees the file even if
     * conversion fails. The preference is written only after Theme.loadSkin returns. A malformed
     * URL is logged, and in that case neither loading nor storing happens.
     */
    final void applySkin() {
        SkinInfo si = (SkinInfo) skinList.getSelectedValue();
        selectedSkinFile = si.file;
        try {
            ColorSchemeEntry colorScheme = (ColorSchemeEntry) colorSchemeCombo.getSelectedItem();
            Theme.getInstance().loadSkin(selectedSkinFile.toURL(), colorScheme.name);
            SystemPreferences.getInstance().setSkin(selectedSkinFile);
        } catch (MalformedURLException ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

    private void removeSkins() {
        String msg = localizer.getString("general/dialogs/jdialog[@id='remove_skins_confirmation']/message");
        String title = localizer.getString("general/dialogs/jdialog[@id='remove_skins_confirmation']/title");
        int answer = WindowUtils.showConfirmDialog(MainFrame.getInstance(), msg, title, JOptionPane.YES_NO_OPTION);
        // 0 is the Yes choice of a YES_NO confirmation dialog; any other answer leaves the files
        // and list untouched.
        if (answer == 0) {
            Object[] skinsToRemove = skinList.getSelectedValues();
            boolean allDeleted = true;
            for (Object obj : skinsToRemove) {
                SkinInfo si = (SkinInfo) obj;
                File f = si.file;
                if (f != null && f.exists()) {
                    // Once a delete fails, allDeleted stays false and that file is scheduled for
                    // deletion when the JVM exits. Each entry leaves the vector whether or not its
                    // file was deleted.
                    allDeleted &= f.delete();
                    if (!allDeleted) {
                        f.deleteOnExit();
                    }
                }
                skins.remove(si);
            }
            if (!allDeleted) {
                msg = localizer.getString("general/dialogs/jdialog[@id='remove_skins_confirmation']/error_message");
                title = localizer.getString("general/msg_error");
                // The error is shown over the first frame the JVM reports, not over this panel's
                // window.
                Frame parent = JFrame.getFrames()[0];
                WindowUtils.showMessage(parent, msg, title);
            }
            // Reloads from disk, so the list reflects what actually remains in the skin directory.
            refreshList();
        }
    }

    @Override
    public final void refresh() {
        // Makes Apply the root pane's default button, so Enter applies the selected skin; this is
        // skipped while the panel has no root pane.
        if (getRootPane() != null) {
            getRootPane().setDefaultButton(applyButton);
        }
    }
}
