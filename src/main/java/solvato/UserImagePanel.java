/*
 * Shows a user-chosen image centred in a panel sized from its host, under a clickable label that
 * can show a loading spinner. Each load request starts a new thread running ImageLoadTask2, which
 * is given this panel. rescaleImage turns userIcon into scaledImage, and paintComponent draws
 * scaledImage. The image path comes from the system preferences at construction, and a null path
 * is passed on as a null file.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class UserImagePanel extends JPanel {
    /**
     * The label's mouse listener is given this panel, and loading starts on its own thread before
     * the constructor returns.
     */
    public UserImagePanel(MediaPanel mediaPanel, int PANEL_WIDTH, int PANEL_HEIGHT) {
        verticalPadding = 5;
        horizontalPadding = 5;
        logger = Logger.getLogger(getClass().getName());
        scaledImage = null;
        userIcon = null;
        loaderIcon = null;
        host = mediaPanel;
        skin = Translations.getInstance();
        preferences = SystemPreferences.getInstance();

        SkinManager.getInstance();
        width = PANEL_WIDTH;
        height = PANEL_HEIGHT;
        setLayout(new BorderLayout());
        setOpaque(false);
        label = new JLabel();
        label.setHorizontalAlignment(0);
        label.setVerticalAlignment(0);
        label.setForeground(Theme.linkColor);
        label.setCursor(Cursor.getPredefinedCursor(12));
        label.addMouseListener(new UserImageMouseListener(this));
        add(label, "Center");
        String userImagePath = preferences.getUserImage();
        if (userImagePath == null) {
            loadImage(null);
        } else {
            File imgFile = new File(userImagePath);
            loadImage(imgFile);
        }
    }

    /**
     * host is still null if this runs during JPanel's construction, so sizing is skipped then.
     * Later calls size the panel to the host minus 17 pixels of height and rescale the image.
     */
    public final void updateUI() {
        super.updateUI();
        if (host != null) {
            width = host.getWidth();
            height = host.getHeight() - 17;
            setLocation(0, 0);
            setSize(width, height);
            rescaleImage();
        }
    }

    /**
     * The spinner icon is created once and reused. Turning loading off removes only the icon and
     * does not restore the image.
     */
    public final void setLoading(boolean flag) {
        if (loaderIcon == null) {
            loaderIcon = new ImageIcon(getClass().getResource("/res/pics/stuff/ajax-loader-black.gif"));
        }
        if (flag) {
            label.setText("");
            scaledImage = null;
            repaint();
            label.setIcon(loaderIcon);
        } else {
            label.setIcon(null);
        }
    }

    public final UserImagePanel getSelf() {
        return this;
    }

    public final void clearImage() {
        loadImage(null);
    }

    /**
     * loadImage only starts a thread, so the wait cursor is reset as soon as loading begins, not
     * when it ends.
     */
    public final void chooseImage() {
        File file = ImageChooser.getInstance().chooseFile();
        if (file != null) {
            MainFrame.getInstance().setCursor(Cursor.getPredefinedCursor(3));
            loadImage(file);
            MainFrame.getInstance().setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Five pixels of padding come off each side, and passing -1 for one side keeps the aspect
     * ratio. A 400x200 icon (ratio 2) in a 300x200 panel would be 400 wide at full height, which
     * exceeds 290, so mode 1 scales it to width 290. A 200x400 icon in the same panel gets mode 2
     * and height 190.
     */
    public final void rescaleImage() {
        if (userIcon == null) {
            return;
        }
        // An icon that already has exactly the padded size is used unscaled.
        if (height - 2 * verticalPadding == userIcon.getIconHeight() && width - 2 * horizontalPadding == userIcon.getIconWidth()) {
            scaledImage = userIcon.getImage();
            return;
        }
        double ratio = (double) userIcon.getIconWidth() / (double) userIcon.getIconHeight();
        byte resizeMode = 0;
        if (ratio < 1.0D && (double) width / ratio > (double) (height - 2 * verticalPadding)) {
            resizeMode = 2;
        } else if (ratio > 1.0D && ratio * (double) height > (double) (width - 2 * horizontalPadding)) {
            resizeMode = 1;
        }
        // without a forced mode the aspect ratio decides whether to fit the height or the width
        if (resizeMode == 2 || (resizeMode == 0 && !(ratio < 1.0D))) {
            int newHeight = height - 2 * horizontalPadding;
            scaledImage = userIcon.getImage().getScaledInstance(-1, newHeight, 16);
        } else {
            int newWidth = width - 2 * verticalPadding;
            scaledImage = userIcon.getImage().getScaledInstance(newWidth, -1, 16);
        }
    }

    /**
     * Each call starts a separate thread; nothing here waits for or stops an earlier one.
     */
    private void loadImage(File f) {
        ImageLoadTask2 loadTask = new ImageLoadTask2(this, f);
        Thread loadThread = new Thread(loadTask);
        loadThread.start();
    }

    public final void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        super.paintComponent(g);
        g2d.setRenderingHints(Theme.getInstance().hints);
        if (scaledImage != null) {
            // Centres the image on the stored width and height rather than on the panel's current
            // size.
            int x = (width - scaledImage.getWidth(null)) / 2;
            int y = (height - scaledImage.getHeight(null)) / 2;
            g2d.drawImage(scaledImage, x, y, null);
        }
    }

    private int verticalPadding;
    private int horizontalPadding;
    private int width;
    private int height;
    Translations skin;
    SystemPreferences preferences;
    private MediaPanel host;
    Image scaledImage;
    ImageIcon userIcon;
    private ImageIcon loaderIcon;
    Logger logger;
    JLabel label;
}
