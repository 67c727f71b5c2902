/*
 * Progress window for a disk scan whose total is unknown. An endless progress bar runs while scan
 * code pushes running counts through setDirsScanned and setFilesFound. The Cancel button sets the
 * shared cancelled field, and so does closing the window when the dialog was built with a frame.
 * The scan reads the field through isCancelled.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public final class HardDiskScanDialog extends AutoSizeDialog
{
    /**
     * Builds the controls only; this constructor adds no window-closing handler and no centering.
     */
    public HardDiskScanDialog()
    {
        buildLayout();
    }

    public HardDiskScanDialog(JFrame frame)
    {
        super(frame);
        buildLayout();
        addWindowListener(new HardDiskScanWindowListener(this));
        // A null argument centers the dialog on the screen rather than over the frame.
        setLocationRelativeTo(null);
    }

    private void buildLayout()
    {
        Translations localizer = Translations.getInstance();
        setTitle(localizer.getString("general/dialogs/dialog[@id='harddisk_scanning']/title"));
        JPanel panel = new JPanel();
        // -1 fills and -2 takes the preferred size; the rows are the message, a 20px gap, the bar,
        // a 20px gap, two counter rows, a 20px gap and the button.
        double aspectRatio[][] = { { -1D }, { -2D, 20D, -2D, 20D, -2D, -2D, 20D, -2D } };
        panel.setLayout(new TableLayout(aspectRatio));
        panel.add(new TextLabel(localizer.getString("general/dialogs/dialog[@id='harddisk_scanning']/message[@id='main_message']")), "0,0");
        JProgressBar scanProgress = new JProgressBar(0);
        scanProgress.setIndeterminate(true);
        panel.add(scanProgress, "0,2");
        // In each counter row the caption takes its preferred width, then comes a 10px gap, and
        // the number fills the rest.
        double labelLayout[][] = { { -2D, 10D, -1D }, { -2D } };
        JPanel labelPanel = new JPanel(new TableLayout(labelLayout));
        TextLabel infoLabel = new TextLabel(localizer.getString("general/dialogs/dialog[@id='harddisk_scanning']/jlabel[@id='dirs_scanned']"));
        dirsScannedLabel = new TextLabel("");
        labelPanel.add(infoLabel, "0,0");
        labelPanel.add(dirsScannedLabel, "2,0");
        panel.add(labelPanel, "0,4");
        labelPanel = new JPanel(new TableLayout(labelLayout));
        infoLabel = new TextLabel(localizer.getString("general/dialogs/dialog[@id='harddisk_scanning']/jlabel[@id='files_found']"));
        filesFoundLabel = new TextLabel("");
        labelPanel.add(infoLabel, "0,0");
        labelPanel.add(filesFoundLabel, "2,0");
        panel.add(labelPanel, "0,5");
        ShortcutButton cancelButton = new ShortcutButton();
        Translations.getInstance().localizeButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new HardDiskScanCancelListener(this));
        panel.add(cancelButton, "0,7");
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(panel);
        pack();
    }

    public final boolean isCancelled()
    {
        return cancelled;
    }

    public final void setFilesFound(int filesFound)
    {
        filesFoundLabel.setText(String.valueOf(filesFound));
    }

    public final void setDirsScanned(int dirsScanned)
    {
        dirsScannedLabel.setText(String.valueOf(dirsScanned));
    }

    /**
     * Package-visible so both listener classes can set it directly; nothing here resets it once it
     * is true.
     */
    boolean cancelled;
    private TextLabel filesFoundLabel;
    private TextLabel dirsScannedLabel;
}
