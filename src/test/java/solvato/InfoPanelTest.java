/*
 * Shows the main frame, loads a track into the left deck and follows the info panel through the
 * log records of its class: the panel must log a request URL whose encoded params carry the
 * track's artist and title, the request must end in a warning, and the image label must keep no
 * icon. The handler is attached before the frame is built, so no record is lost.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;

import java.awt.Component;
import java.io.File;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The info panel of the middle console: it shows between the decks and asks for its content with the track that a
 * deck loads. Its server address stays hidden, so the request fails and the panel stays empty.
 */
class InfoPanelTest
{
    @Test
    void aTrackLoadAsksForContentWithTheTrackAndThePanelStaysEmpty(@TempDir File dir) throws Exception
    {
        System.setProperty("solvato.infopanel.debug", "true");
        List<LogRecord> records = new CopyOnWriteArrayList<>();
        Logger logger = Logger.getLogger(InfoPanelSwingXWSNew.class.getName());
        // A CopyOnWriteArrayList lets records arrive from another thread while the test thread
        // streams over the list.
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        });
        // The one-element array carries the panel out of the lambda; if several components match,
        // the last one wins.
        InfoPanelSwingXWSNew[] panel = new InfoPanelSwingXWSNew[1];
        SwingUtilities.invokeAndWait(() -> {
            Translations.init();
            SkinManager.init();
            MainFrame.getInstance().initialize();
            MainFrame.getInstance().setVisible(true);
            for (Component c : PlayerManager.getInstance().getControlPanel().getComponents()) {
                panel[0] = c instanceof InfoPanelSwingXWSNew ? (InfoPanelSwingXWSNew) c : panel[0];
            }
        });
        assertTrue(panel[0].isShowing());

        TrackEntry track = new TrackEntry(ControlParentTest.writeWav(dir, "song.wav", 2000));
        track.setArtist("Westbam");
        track.setGenre("Dance"); // the title, as the archive holds it
        assertTrue(SoundPlayerTest.load(PlayerManager.getInstance().getLeftPlayer(), track));
        // Polls at most 100 times 50 ms, about 5 seconds, for the first warning.
        for (int i = 0; i < 100 && records.stream().noneMatch(r -> r.getLevel() == Level.WARNING); i++) {
            Thread.sleep(50);
        }
        assertTrue(records.stream().anyMatch(r -> r.getLevel() == Level.WARNING), "the request fails");
        // The message has the form "InfoPanel: URL=...params=<Base64>"; everything after "params="
        // (7 characters) is decoded.
        String url = records.stream().map(LogRecord::getMessage).filter(m -> m.startsWith("InfoPanel: URL=")).findFirst().get();
        String params = new String(Base64.getDecoder().decode(url.substring(url.indexOf("params=") + 7)));
        // Both pairs are bounded by '&', so artist and tit must be inner parameters of the decoded
        // string.
        assertTrue(params.contains("&artist=Westbam&") && params.contains("&tit=Dance&"), params);
        SwingUtilities.invokeAndWait(() -> assertNull(panel[0].getImageLabel().getIcon()));
    }
}
