/*
 * Loads or clears the user image of a UserImagePanel, writing straight into the panel's fields. A
 * null file resets the prompt label texts and clears the stored image path. Otherwise the file is
 * loaded, the panel rescales it, and a MediaTracker waits until the scaled image is ready. The
 * prompt is then hidden and the file's absolute path is stored in the preferences.
 */
package solvato;

import java.awt.MediaTracker;
import java.io.File;
import java.net.MalformedURLException;
import java.util.logging.Level;

import javax.swing.ImageIcon;

final class ImageLoadTask2 implements Runnable {

    ImageLoadTask2(UserImagePanel userimagepanel, File file) {
        panel = userimagepanel;
        f = file;
    }

    public final void run() {
        if (f == null) {
            panel.scaledImage = null;
            panel.getSelf().repaint();
            panel.label.setText(panel.skin.getText("middleconsole/userpanel/jbutton[@id='load_image']/label"));
            panel.label.setToolTipText(panel.skin.getText("middleconsole/userpanel/jbutton[@id='load_image']/tt"));
            panel.preferences.setUserImage(null);
            return;
        }
        try {
            panel.setLoading(true);
            panel.userIcon = new ImageIcon(f.toURL());
        }
        catch (MalformedURLException e) {
            panel.logger.log(Level.WARNING, "", e);
        }
        if (panel.userIcon == null) {
            return;
        }
        // A width or height of -1 means ImageIcon could not load the file, so nothing is rescaled,
        // repainted or saved.
        if (panel.userIcon.getIconWidth() == -1 || panel.userIcon.getIconHeight() == -1) {
            return;
        }
        panel.rescaleImage();
        // waitForID(0) blocks this thread until the image registered under ID 0 finishes loading
        // or fails, so the repaint below draws it complete.
        MediaTracker tracker = new MediaTracker(panel.getSelf());
        tracker.addImage(panel.scaledImage, 0);
        try {
            tracker.waitForID(0);
            if (panel.scaledImage != null) {
                panel.setLoading(false);
                panel.getSelf().repaint();
                panel.label.setText(null);
                panel.label.setToolTipText(null);
            }
            // The path is stored once the wait returns normally, whether or not scaledImage is
            // null.
            panel.preferences.setUserImage(f.getAbsolutePath());
        }
        catch (InterruptedException e) {
            panel.logger.log(Level.WARNING, "", e);
        }
    }

    private File f;
    private UserImagePanel panel;
}
