/*
 * Loads the skins from the default skin directory on a background thread, then back on the Swing
 * thread fills the owning panel's skin list and selects the current skin and its saved color
 * scheme. doInBackground replaces the panel's skins field and restores the skin manager's current
 * URL afterwards. done() then reads that shared field, timing both phases with the stopwatch.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class SkinLoadWorker extends SwingWorker {
    private Stopwatch progress;
    private SkinPanel owner;

    SkinLoadWorker(SkinPanel skinPanel, Stopwatch stopwatch) {
        owner = skinPanel;
        progress = stopwatch;
    }

    protected final Object doInBackground() {
        progress.logLap("read skins");

        // keep the current skin URL across reading the skin directory
        SkinManager mgr = SkinManager.getInstance();
        URL currentUrl = mgr.getCurrentSkinUrl();
        File skinDir = new File(SystemPreferences.getInstance().getSkinDefaultDirectory());
        // Empties the previous list before it is replaced by a newly loaded one.
        if (owner.skins != null) {
            owner.skins.clear();
            owner.skins = null;
        }
        owner.skins = SkinLoader.loadSortedSkins(skinDir);
        mgr.setCurrentSkinUrl(currentUrl);
        return "Reading Skins";
    }

    @Override
    protected final void done() {
        try {
            get();
        } catch (Exception e) {
            owner.logger.log(Level.WARNING, "Couldn't read the skins", e);
            // If loading failed before assignment, an empty Vector stands in so the list model and
            // the loop below get a non-null collection.
            if (owner.skins == null) {
                owner.skins = new Vector();
            }
        }
        owner.skinList.setListData(owner.skins);
        progress.logElapsed("skins readed");

        if (owner.skins != null) {

            for (Object obj : owner.skins) {
                SkinInfo skinInfo = (SkinInfo) obj;
                try {
                    File file = skinInfo.file;
                    URL url = file.getAbsoluteFile().toURL();
                    URL currentSkin = SkinManager.getInstance().getCurrentSkinUrl();
                    // Only the path parts of the two URLs are compared, so a skin matches by file
                    // location alone.
                    if (!currentSkin.getFile().equals(url.getFile())) {
                        continue;
                    }
                    owner.skinList.setSelectedValue(obj, true);

                    for (Object entry : skinInfo.entries) {
                        ColorSchemeEntry cse = (ColorSchemeEntry) entry;
                        // Every entry whose name equals the stored scheme is selected in turn, so
                        // with duplicate names the last one stays selected.
                        if (cse.name.equals(owner.preferences.getSkinColorScheme())) {
                            owner.colorSchemeCombo.setSelectedItem(cse);
                        }
                    }

                    owner.updateUI();
                    break;
                } catch (MalformedURLException e) {
                    owner.logger.log(Level.WARNING, "", e);
                }
            }
        }

        // Ends the loading state by hiding the overlay and re-enabling the controls.
        owner.loadingOverlay.stop();
        owner.overlay.setOverlayVisible(false);
        owner.setControlsEnabled(true);
    }

}
