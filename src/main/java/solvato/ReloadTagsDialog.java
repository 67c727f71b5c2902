/*
 * Shows progress while tags are reloaded for a known number of files. Callers report each file
 * through setCurrentFile and the running count through setProgress, which fills the lower bar and
 * closes the window at 100 percent. A cancel comes from the button or from closing the window, and
 * callers read it by polling isCancelled. With a count of zero or less the dialog cancels itself
 * and builds no controls.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public final class ReloadTagsDialog extends JDialog
{
    private TextLabel fileLabel;
    private JProgressBar filesProgressBar;
    private JProgressBar dirProgressBar;
    private String filesAnalyzedFormat;
    private String analyzingFileText;
    private String analyzingDirText;
    private int totalFiles;
    /**
     * Set only by cancel(); a normal finish in setProgress disposes the window but leaves this
     * false.
     */
    private boolean cancelled = false;
    private TextLabel dirLabel;

    public ReloadTagsDialog(JFrame frame, int totalFiles)
    {
        super(frame);
        this.totalFiles = totalFiles;
        if (this.totalFiles <= 0)
        {
            // No files: mark cancelled and dispose at once, so the labels, bars and format strings
            // stay null.
            cancel();
        } else
        {
            Translations localizer = Translations.getInstance();
            setTitle(localizer.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/title"));
            setLayout(new BorderLayout());
            JPanel panel = new JPanel();
            // -1 fills the width and -2 takes the preferred height; the rows are the info text, a
            // 10px gap, the directory and file labels, two 22px bars and a 10px gap.
            double aspectRatio[][] = { { -1D }, { -2D, 10D, -2D, -2D, 22D, 22D, 10D } };
            TableLayout tableLayout = new TableLayout(aspectRatio);
            tableLayout.setVGap(2);
            panel.setLayout(tableLayout);
            String analyzeFiles = localizer.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/jlabel[@id='analyzing_x_files']");
            analyzeFiles = analyzeFiles.replace("$1", String.valueOf(totalFiles));
            TextLabel infoLabel = new TextLabel(analyzeFiles);
            panel.add(infoLabel, "0,0");
            dirLabel = new TextLabel();
            panel.add(dirLabel, "0,2");
            fileLabel = new TextLabel();
            panel.add(fileLabel, "0,3");
            dirProgressBar = new JProgressBar(0, 0, 100);
            dirProgressBar.setStringPainted(true);
            panel.add(dirProgressBar, "0,4");
            filesProgressBar = new JProgressBar(0, 0, 100);
            filesProgressBar.setStringPainted(true);
            panel.add(filesProgressBar, "0,5");
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            add(panel, "Center");
            JPanel buttonPanel = new JPanel();
            ShortcutButton cancelButton = new ShortcutButton();
            Translations.getInstance().localizeButton(cancelButton, "general/jbutton[@id='cancel']");
            cancelButton.addActionListener(new ReloadTagsCancelListener(this));
            buttonPanel.add(cancelButton);
            add(buttonPanel, "South");
            setSize(500, 180);
            filesAnalyzedFormat = localizer.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/jlabel[@id='x_files_analyzed']");
            analyzingFileText = localizer.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/jlabel[@id='analyzing_file']");
            analyzingDirText = localizer.getString("general/dialogs/dialog[@id='reload_id3tags_dialog']/jlabel[@id='analyzing_dir']");
            // Sets the bar to 0 percent and the 0/total text before the window is shown.
            setProgress(0);
            addWindowListener(new ReloadTagsWindowListener(this));
        }
        setLocationRelativeTo(frame);
    }

    final void cancel()
    {
        cancelled = true;
        dispose();
    }

    public final boolean isCancelled()
    {
        return cancelled;
    }

    public final void setCurrentFile(Track song)
    {
        File parentDir = song.getFile().getParentFile();
        // The directory label changes only when the parent is an existing directory; the tooltips
        // repeat the text so a cut-off path can still be read.
        if (parentDir.isDirectory())
        {
            dirLabel.setText(analyzingDirText + " " + parentDir.getAbsolutePath());
            dirLabel.setToolTipText(dirLabel.getText());
        }
        fileLabel.setText(analyzingFileText + " " + song.getFile().getName());
        fileLabel.setToolTipText(fileLabel.getText());
    }

    public final void setProgress(int progress)
    {
        // Integer percent, rounded down: for 5 of 12 files, 500 / 12 = 41, and $1 in the format
        // becomes 5/12.
        int progressInPercent = progress * 100 / totalFiles;
        filesProgressBar.setValue(progressInPercent);
        String progressStr = filesAnalyzedFormat.replace("$1", progress + "/" + totalFiles);
        filesProgressBar.setString(progressStr);
        // Reaching 100 percent disposes the window without marking it cancelled.
        if (progressInPercent >= 100)
            dispose();
    }
}
