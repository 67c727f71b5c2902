package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BorderLayout;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * The file explorer card of the main panel: the folders and audio files of the disk, from where files are
 * dragged onto the decks' playlists or the file archive.
 */
public final class FileExplorerPanel extends JPanel
{
    private JFileChooser browser;

    public FileExplorerPanel()
    {
        super(new BorderLayout());
        browser = new JFileChooser(SystemPreferences.getInstance().getLastDirectory());
        browser.setControlButtonsAreShown(false);
        browser.setMultiSelectionEnabled(true);
        browser.setDragEnabled(true);
        browser.setFileFilter(new AudioFileFilter(true, false));
        add(browser, BorderLayout.CENTER);
    }
}
