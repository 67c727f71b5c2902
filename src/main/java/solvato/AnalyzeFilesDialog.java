/*
 * Shows progress while a known number of files is analyzed. Callers report each file through
 * setCurrentFile and the running count through setProgress, which fills the lower bar and closes
 * the window at 100 percent. A cancel can come from the button, from closing the window, or from a
 * 1 written into the one-int buffer that getCancelFlag hands out, and callers poll isCancelled to
 * see it. With a count of zero or less the dialog cancels itself at once and builds no controls.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.io.File;
import java.nio.IntBuffer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public final class AnalyzeFilesDialog extends JDialog
{
    private JProgressBar filesProgressBar;
    private JProgressBar dirProgressBar;
    private String filesAnalyzedFormat;
    private String analyzingFileText;
    private String analyzingDirText;
    private int totalFiles;
    /**
     * Holds 1 once cancelled and 0 otherwise; because getCancelFlag hands it out, the cancel state
     * can be read or set outside this class.
     */
    private IntBuffer cancelFlag = null;
    private boolean cancelled = false;
    private TextLabel fileLabel;
    private TextLabel dirLabel;

    public AnalyzeFilesDialog(JFrame frame, int totalFiles)
    {
        super(frame);
        // The buffer must be set up before the count check, because the cancel() call below writes
        // into it.
        cancelFlag = NativeBufferHelper.allocateIntBuffer(1);
        cancelFlag.put(0, 0);
        cancelled = false;
        this.totalFiles = totalFiles;
        if (this.totalFiles <= 0)
        {
            // No files: cancel at once and build nothing, so the labels, bars and format strings
            // stay null.
            cancel();
        } else
        {
            Translations localizer = Translations.getInstance();
            setTitle(localizer.getString("general/dialogs/dialog[@id='analyzing_files']/title"));
            JPanel panel = new JPanel();
            // In TableLayout, -1 fills the width and -2 takes the preferred height; the rows are
            // the info text, a 10px gap, the directory and file labels, two 22px bars and a 10px
            // gap.
            double aspectRatio[][] = { { -1D }, { -2D, 10D, -2D, -2D, 22D, 22D, 10D } };
            TableLayout tableLayout = new TableLayout(aspectRatio);
            tableLayout.setVGap(2);
            panel.setLayout(tableLayout);
            String analyzeFiles = localizer.getString("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_x_files']");
            analyzeFiles = analyzeFiles.replace("$1", String.valueOf(totalFiles));
            TextLabel infoLabel = new TextLabel(analyzeFiles);
            panel.add(infoLabel, "0,0");
            dirLabel = new TextLabel();
            panel.add(dirLabel, "0,2");
            fileLabel = new TextLabel();
            panel.add(fileLabel, "0,3");
            // This bar is not driven by this class; callers reach it through getDirProgressBar.
            dirProgressBar = new JProgressBar(0, 0, 100);
            dirProgressBar.setStringPainted(true);
            panel.add(dirProgressBar, "0,4");
            filesProgressBar = new JProgressBar(0, 0, 100);
            filesProgressBar.setStringPainted(true);
            panel.add(filesProgressBar, "0,5");
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            add(panel);
            JPanel buttonPanel = new JPanel();
            ShortcutButton cancelButton = new ShortcutButton();
            Translations.getInstance().localizeButton(cancelButton, "general/jbutton[@id='cancel']");
            cancelButton.addActionListener(new AnalyzeFilesCancelListener(this));
            buttonPanel.add(cancelButton);
            add(buttonPanel, "South");
            setSize(500, 180);
            filesAnalyzedFormat = localizer.getString("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='x_files_analyzed']");
            analyzingDirText = localizer.getString("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_dir']");
            analyzingFileText = localizer.getString("general/dialogs/dialog[@id='analyzing_files']/jlabel[@id='analyzing_file']");
            // Shows 0 percent and the 0/total text before the window is first displayed.
            setProgress(0);
            addWindowListener(new AnalyzeFilesWindowListener(this));
        }
        setLocationRelativeTo(frame);
    }

    public final JProgressBar getDirProgressBar()
    {
        return dirProgressBar;
    }

    final void cancel()
    {
        cancelFlag.put(0, 1);
        cancelled = true;
        dispose();
    }

    public final boolean isCancelled()
    {
        // Either source counts, so a 1 written through getCancelFlag is seen here even when
        // cancel() was never called.
        if (cancelFlag.get(0) == 1 || cancelled)
            return true;
        return false;
    }

    public final void setCurrentFile(Track song)
    {
        File parentDir = song.getFile().getParentFile();
        // The directory label changes only when the parent is an existing directory, while the
        // file label changes on every call; the tooltips repeat the text so a long path cut off in
        // the label can still be read.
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
        // Integer percent, rounded down: for 3 of 8 files, 300 / 8 = 37, and $1 in the bar text
        // becomes 3/8.
        int progressInPercent = progress * 100 / totalFiles;
        filesProgressBar.setValue(progressInPercent);
        String progressStr = filesAnalyzedFormat.replace("$1", progress + "/" + totalFiles);
        filesProgressBar.setString(progressStr);
        // Finishing disposes the window without touching either cancel flag, so isCancelled stays
        // false after a normal end.
        if (progressInPercent >= 100)
            dispose();
    }

    public final IntBuffer getCancelFlag()
    {
        return cancelFlag;
    }
}
