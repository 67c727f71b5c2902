/*
 * Builds and shows the importer window: a header, three collapsible sections (DJ choice, path,
 * import) and a button bar. The sections open in turn: the combo listener sets currentStep and
 * fills the path section, and the Import button calls showImportStep, which builds the import
 * section and starts that step's import. After the window is shown, the constructor runs a licence
 * check and disposes the window when the check fails its conditions.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.GlossPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.TextPainter;

public final class ImporterPanel extends JPanel {
    IconFrame frame;
    public RepeatButton importButton;
    TaskPane djPane;
    TaskPane pathPane;
    private TaskPane importPane;
    private SafeComboBox djCombo;
    WizardStep currentStep;

    /**
     * Creates a bare panel with no layout, frame or sections.
     */
    public ImporterPanel() {
        super(null);
    }

    public ImporterPanel(DjSoftware dj) {
        frame = new IconFrame();
        frame.setTitle("FileArchive-Importer");
        // The default close handler does nothing, so closing is left to the registered window
        // listener.
        frame.setDefaultCloseOperation(IconFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowCloseListener(this));
        frame.setBounds(50, 50, 392, 570);
        SectionContainer sections = new SectionContainer();
        sections.setBackgroundPainter(null);
        sections.setOpaque(true);
        sections.setBackground(new Color(0x777777));
        djPane = new TaskPane(sections);
        djPane.setBackground(Color.black);
        djPane.setForeground(Color.white);
        djPane.setOpaque(false);
        djPane.setCollapsed(false);
        djPane.setTitle("1. Choose DJ-Software");
        djPane.add(djCombo = new SafeComboBox(DjSoftware.copyValues()));
        djCombo.addItemListener(new DjSelectionListener(this));

        pathPane = new TaskPane(sections);
        pathPane.setVisible(false);
        pathPane.setCollapsed(true);
        pathPane.setTitle("2. Choose database file");

        importPane = new TaskPane(sections);
        importPane.setEnabled(false);
        importPane.setVisible(false);
        importPane.setCollapsed(true);
        importPane.setTitle("3. Import");

        sections.addPane(djPane);
        sections.addPane(pathPane);
        sections.addPane(importPane);

        JXPanel header = new JXPanel();
        MattePainter mp = new MattePainter(new Color(0x444444));
        TextPainter textPainter = new TextPainter("FileArchive-Importer");
        textPainter.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD, 16f));
        textPainter.setFillPaint(Color.white);
        // The second fill paint replaces the white one, so the title is drawn in the theme
        // highlight color.
        textPainter.setFillPaint(Theme.highlightColor);
        GlossPainter gGloss = new GlossPainter();
        AlphaPainter gloss = new AlphaPainter();
        gloss.setAlpha(0.4f);
        // The gloss is drawn at 40% opacity; CompoundPainter paints in array order, matte
        // background first and title text last.
        gloss.setPainters(new Painter[]{gGloss});
        header.setBackgroundPainter(new CompoundPainter(new Painter[]{mp, gloss, textPainter}));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(new Color(0x333333));
        importButton = new RepeatButton("Import DataBase");
        importButton.setOpaque(false);
        importButton.addActionListener(new ImportActionListener2(this));
        buttonPanel.add(importButton);
        RepeatButton close = new RepeatButton("Close");
        close.setOpaque(false);
        close.addActionListener(new OwnerActionListener(this));
        buttonPanel.add(close);

        // Lays out one column with three gapless rows: the header fixed at 60 pixels, the sections
        // growing, and the button bar at its preferred height.
        setLayout(new MigLayout("insets 0 0 0 0, flowy", "[fill,grow]", "[fill,grow,60!]0![fill,grow]0![]"));
        add(header, "");
        add(sections, "grow");
        add(buttonPanel, "");
        frame.setResizable(true);
        frame.getContentPane().add(this);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

        CryptoLibrary.getInstance();
        // The licence check runs with the window already visible, and disposes it when the check
        // returns 1 while neither professional nor pro-demo mode is active.
        int msgCode = FeatureFlags.checkLicence(CryptoLibrary.getKeyFilePath(), SystemPreferences.getInstance().getPurchaseID());
        System.out.println("msgcode = " + msgCode);
        if (msgCode == 1 && !FeatureFlags.isProfessional() && !FeatureFlags.isProDemo()) {
            String mesg = "<html><div style=\"width: 300px;\">To use the importer tool you need a <b>licence for \"SolvaTo Professional\" or start \"SolvaTo Pro Demo\"</b></div></html>";
            JOptionPane.showMessageDialog(this, mesg, "Wrong licence", JOptionPane.ERROR_MESSAGE);
            frame.dispose();
        }
        // Preselecting a different constant fires the selection listener, just as a user choice
        // would.
        if (dj != null) {
            djCombo.setSelectedItem(dj);
        }
    }

    /**
     * Requires currentStep to have been set by an earlier DJ selection. Clearing the section first
     * makes a repeated import replace the panel instead of adding a second one.
     */
    public final void showImportStep() {
        importPane.setVisible(true);
        importPane.setEnabled(true);
        importPane.setCollapsed(false);
        importPane.removeAll();
        importPane.add(currentStep.createImportPanel(importPane));
        currentStep.startImport();
    }

    public final RepeatButton getImportButton() {
        return importButton;
    }

    /**
     * Refreshes the main application's group tree so that imported files appear there.
     */
    public static void reloadLibrary() {
        AppFrames panel = AppFrames.getInstance();
        panel.groupTree.reloadModel();
    }
}
