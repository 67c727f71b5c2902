/*
 * Builds the keymap options page: a sortable shortcut table above two rows of buttons. The buttons
 * toggle key learning, clear a shortcut, reset, import and export. The table, learn button and
 * shared key-capture listener are package-visible so the separate listener classes can reach them.
 * When feature 4 is off, every button is disabled and marked with an edition suffix.
 * discardChanges writes the table's edited map back to the main window and refreshes the shortcut
 * display.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.util.logging.Logger;

import javax.swing.JPanel;

public final class KeymapSetupPage extends OptionsPanelBase {

    /**
     * Shortcut table whose model holds the working input map that all edits go into.
     */
    ShortcutTable keyTable;
    /**
     * One shared instance, so LearnToggleListener can remove exactly the object it added.
     */
    KeyAdapter keyCaptureListener;
    PreferenceShortcutButton learnButton;
    private ComponentFactory resources;
    private ShortcutButton noShortcutButton;

    public KeymapSetupPage() {

        Logger.getLogger(this.getClass().getName());

        this.startWorker();
    }

    @Override
    protected final void buildContent() {

        // Any failure is only printed, so a failed build leaves a partly filled page and may leave
        // later-used fields null.
        try {
            this.resources = ComponentFactory.getActiveInstance();

            this.setLayout(new BorderLayout());

            SectionContainer sections = new SectionContainer();

            // Keymapping
            ThemedPanel keymapPanel = new ThemedPanel(sections);
            keymapPanel.setTitle(this.resources.getString(
                    "setup/keymap/l_keymapping"));

            // Without feature 4 the title gains an uppercase edition suffix, and each button below
            // is disabled and labelled the same way.
            if (!FeatureFlags.isFeatureEnabled(4)) {
                keymapPanel.setTitle(keymapPanel.getTitle() + " (" + "SolvaTo Basic".
                        toUpperCase() + ")");
            }

            ThemedPanel keymapContent = keymapPanel;

            // A single fill column. Rows: the table fills the spare height, followed by two button
            // rows at their preferred heights.
            keymapContent.setLayout(new TableLayout(
                    new double[][] { { TableLayout.FILL }, { TableLayout.FILL, TableLayout.PREFERRED, TableLayout.PREFERRED } }));

            keyTable = new ShortcutTable();

            ListScrollPane scrollPane = new ListScrollPane(keyTable);

            keymapContent.add(scrollPane, "0,0");

            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridLayout(1, 2));

            // Created before the learn button's toggle listener can ever fire, so it is never null
            // when attached.
            keyCaptureListener = new KeyCaptureListener(this);

            learnButton = new PreferenceShortcutButton();

            this.resources.bindComponent(learnButton,
                    "setup/keymap/jbutton[@id='learn']");
            learnButton.addItemListener(new LearnToggleListener(this));

            if (!FeatureFlags.isFeatureEnabled(4)) {
                learnButton.setText(learnButton.getText() + " (" +
                        "SolvaTo Basic" + ")");
                learnButton.setEnabled(false);
            }


            buttonPanel.add(learnButton);

            noShortcutButton = new ShortcutButton("No Shortcut");


            this.resources.bindComponent(noShortcutButton,
                    "setup/keymap/jbutton[@id='no_shortcut']");

            if (!FeatureFlags.isFeatureEnabled(4)) {
                noShortcutButton.setText(noShortcutButton.getText() + " (" +
                        "SolvaTo Basic" + ")");
                noShortcutButton.setEnabled(false);
            }

            noShortcutButton.addActionListener(new ClearShortcutListener(this));

            buttonPanel.add(noShortcutButton);

            keymapContent.add(buttonPanel, "0,1");

            // The same variable is reused for the second button row, which has three columns.
            buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridLayout(1, 3));

            ShortcutButton resetButton = new ShortcutButton();

            this.resources.bindComponent(resetButton,
                    "setup/keymap/jbutton[@id='reset']");
            resetButton.addActionListener(new ResetShortcutsListener(this));

            if (!FeatureFlags.isFeatureEnabled(4)) {
                resetButton.setText(resetButton.getText() + " (" +
                        "SolvaTo Basic" + ")");
                resetButton.setEnabled(false);
            }


            buttonPanel.add(resetButton);

            ShortcutButton importButton = new ShortcutButton();

            this.resources.bindComponent(importButton,
                    "setup/keymap/jbutton[@id='import']");

            if (!FeatureFlags.isFeatureEnabled(4)) {
                importButton.setText(importButton.getText() + " (" +
                        "SolvaTo Basic" + ")");
                importButton.setEnabled(false);
            }

            importButton.addActionListener(new ImportKeymapListener(this));
            buttonPanel.add(importButton);

            ShortcutButton exportButton = new ShortcutButton();

            this.resources.bindComponent(exportButton,
                    "setup/keymap/jbutton[@id='export']");

            if (!FeatureFlags.isFeatureEnabled(4)) {
                exportButton.setText(exportButton.getText() + " (" +
                        "SolvaTo Basic" + ")");
                exportButton.setEnabled(false);
            }

            exportButton.addActionListener(new ExportKeymapListener(this));
            buttonPanel.add(exportButton);

            keymapContent.add(buttonPanel, "0,2");

            keymapPanel.setCollapsed(false);
            sections.add(keymapPanel);

            this.add(sections, BorderLayout.CENTER);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void discardChanges() {

        if (this.learnButton != null) {
            this.learnButton.setSelected(false);
        }

        if (this.keyTable != null) {
            this.keyTable.getTableModel().saveMappings();
        }

        AppFrames fileArchivePanel = AppFrames.getInstance();

        fileArchivePanel.trackTable.syncPreviewKeyStroke();
        SystemPreferences.refreshShortcuts(true);
        
        MainFrame.getInstance().getShortcutOverlay().repaintShortcuts();

        SystemPreferences.refreshShortcuts(false);
    }

    @Override
    public final void apply() {
        this.learnButton.setSelected(false);
    }

    @Override
    public final void refresh() {
    }

    /**
     * The cast holds because ShortcutTable installs its own ShortcutTableModel as its model.
     */
    final ShortcutTableModel getKeyModel() {
        return (ShortcutTableModel) this.keyTable.getModel();
    }
}
