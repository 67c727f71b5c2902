/*
 * A modal Swing dialog that walks the user through licence activation by swapping two card layouts
 * side by side. The content panel holds the enter, licenceInfo, valid and invalid cards, and the
 * button panel holds a button card of the same name for each. A content card is built on its first
 * request, its worker is started, and a listener shows the card when the worker is done; later
 * requests only flip both layouts to that name. The panels share state through this dialog's
 * fields: licenceFile, the text fields EnterPanel creates, and the validity flags that
 * updateMessage reads. contentPanel, buttonPanel and both layouts must be set before any show
 * method runs.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Dialog of the activation process: enter a licence, show the licence info or why an activation failed.
 */
public final class ActivationDialog extends JDialog {
    /**
     * The one shared dialog. It is created only while this is null, and nothing here resets it, so
     * later getInstance calls get the first dialog with its first frame and licence path.
     */
    static ActivationDialog instance = null;
    
    /**
     * The licence chosen by browsing or passed to the constructor. While it is non-null,
     * showLicenceInfo skips the registered check and opens the enter card, which is prefilled with
     * this path.
     */
    File licenceFile = null;
    ComponentFactory config;
    JPanel buttonPanel;
    JPanel contentPanel;
    ShortcutButton activateButton;
    CardLayout contentLayout;
    CardLayout buttonLayout;
    Logger logger = Logger.getLogger(getClass().getName());
    TextField purchaseIdField;
    boolean exitOnClose = false;
    /**
     * The three flags below start true and are read only by updateMessage; each flag that is false
     * adds one red line to the invalid message.
     */
    boolean osValid = true;
    boolean puidValid = true;
    boolean versionValid = true;
    /**
     * The four panels are null until first shown; a null panel is what tells the show methods to
     * build the card instead of flipping to it.
     */
    private AsyncPanel enterPanel;
    private AsyncPanel licenceInfoPanel;
    AsyncPanel invalidPanel;
    AsyncPanel validPanel;
    JTextPane messagePane;
    AsyncPanel mainPanel;
    TextField licenceField;
    
    /**
     * Singleton
     */
    public static ActivationDialog getInstance(final JFrame frame) {
        // The frame only matters on the first call; once the dialog exists it is returned as it
        // is.
        if (instance == null) {
            instance = new ActivationDialog(frame, null);
        }
        return instance;
    }
    
    /**
     * Singleton
     */
    public static ActivationDialog getInstance(final JFrame frame, final String id) {
        // The id is used as the licence file path, but only when this call creates the dialog;
        // otherwise it is ignored.
        if (instance == null) {
            instance = new ActivationDialog(frame, id);
        }
        return instance;
    }
    
    /**
     * Class constructor
     */
    private ActivationDialog(JFrame frame, String licenceFilePath) {
        super(frame);
        
        if (licenceFilePath != null) licenceFile = new File(licenceFilePath);
        
        this.config = ComponentFactory.getInstance();
        
        // Being modal, showing this dialog blocks the caller's event handling until the dialog is
        // closed.
        setModal(true);
        // The title comes from the text of a label that the config builds for this path; the label
        // itself is thrown away.
        setTitle(config.createLabel("activation/jdialog/jlabel[@id='dialog_title']").getText());
        setSize(600, 340);
        setResizable(false);
        
        mainPanel = new ActivationLayoutPanel(this);
        getContentPane().add(mainPanel);
        // The layout panel's worker starts right after the panel is added, so its content is built
        // asynchronously while the dialog is set up.
        mainPanel.startWorker();
        
        // center on mainframe
        setLocationRelativeTo(MainFrame.getInstance());
        
        addWindowListener(new ActivationWindowListener(this));
    }
    
    /**
     * creates the backgound panel for the main activation dialog with an image for the current os.
     */
    final JPanel createBackgroundPanel() {
        // Windows is the default image. Linux and Mac replace it, and any other system keeps the
        // Windows image.
        String img = "/res/pics/main/activation_windows.png";
        
        if (!OS.isWindows()) {
            if (OS.isLinux()) {
                img = "/res/pics/main/activation_linux.png";
            } else if (OS.isMacintosh()) img = "/res/pics/main/activation_mac.png";
        }
        
        Image image = Toolkit.getDefaultToolkit().createImage(this.getClass().getResource(img));
        JPanel panel = new ImagePanel(this, image);
        // One column fills the width; the rows are an 80-pixel header followed by seven 30-pixel
        // rows, 290 pixels in all inside the 340-pixel dialog.
        double[][] size = {
                { TableLayout.FILL },
                { 80, 30, 30, 30, 30, 30, 30, 30 }
        };
        panel.setLayout(new TableLayout(size));
        
        // make sure the image is fully loaded
        MediaTracker tracker = new MediaTracker(panel);
        tracker.addImage(image, 0);
        try {
            // This blocks the calling thread until the image is loaded. If the thread is
            // interrupted, the interrupt is only logged and the panel is returned with the image
            // possibly still loading.
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "", e);
        }
        
        return panel;
    }
    
    /**
     * updates the text message when displaying the {@link InvalidPanel} panel which is located in the center panel.
     */
    final void updateMessage() {
        // Builds HTML: the base message, then one red bold line for each false flag, always in the
        // order purchase id, OS, version. For example, with puidValid and versionValid false, the
        // text is the base line, then wrong_puid, then wrong_version_number. messagePane must
        // already be set.
        String messageLine =
                config.getString("activation/messages/message[@id='nonvalid_message']");
        String msg =
                "<div style=\"font-family:sans-serif;font-size:11pt;\">" + messageLine + "</div><br>";
        
        if (!puidValid) {
            msg += "<div style=\"font-family:sans-serif;font-size:11pt;color:red;\"><b>" +
                    config.getString("activation/messages/message[@id='wrong_puid']") + "</b></div>";
        }
        
        if (!osValid) {
            msg += "<div style=\"font-family:sans-serif;font-size:11pt;color:red;\"><b>" +
                    config.getString("activation/messages/message[@id='wrong_os']") + "</b></div>";
        }
        
        if (!versionValid) {
            msg += "<div style=\"font-family:sans-serif;font-size:11pt;color:red;\"><b>" +
                    config.getString("activation/messages/message[@id='wrong_version_number']") + "</b></div>";
        }
        
        messagePane.setText(msg);
    }
    
    /**
     * On the first call the card is only added; TaskDoneListener4 shows it, sets the default
     * button and prefills the field once the worker reports task_done. On later calls this method
     * does those steps itself.
     */
    public final void showEnterPanel() {
        if (enterPanel == null) {
            enterPanel = new EnterPanel(this);
            SwingWorker t = enterPanel.startWorker();
            
            t.addPropertyChangeListener(new TaskDoneListener4(this));
            contentPanel.add("enter", enterPanel);
        } else {
            if (licenceFile != null) licenceField.setText(licenceFile.getAbsolutePath());
            contentLayout.show(contentPanel, "enter");
            buttonLayout.show(buttonPanel, "enter");
            
            // With activate as the default button, pressing Enter in the dialog triggers
            // activation.
            if (getRootPane() != null) getRootPane().setDefaultButton(activateButton);
        }
    }
    
    final void showLicenceInfo() {
        // A chosen licence file means a new licence is being entered, so the registered check is
        // skipped and the enter card is shown.
        if (licenceFile == null) {
            // if we are already registered, then show the activated panel
            final String keyFile = CryptoLibrary.getInstance().getKeyFilePath();
            
            SystemPreferences prefs = SystemPreferences.getInstance();
            // The dialog counts as registered only when checkLicence returns 1 for the stored key
            // file and purchase id and FeatureFlags.isBlocked() is false.
            if (FeatureFlags.checkLicence(keyFile, prefs.getPurchaseID()) == 1 &&
                    !FeatureFlags.isBlocked()) {
                // show activated panel
                if (licenceInfoPanel == null) {
                    licenceInfoPanel = new ActivatedPanel(this);
                    
                    SwingWorker t = licenceInfoPanel.startWorker();
                    // When LicenceInfoListener is notified by the worker, it takes care of showing
                    // the freshly built licenceInfo card.
                    t.addPropertyChangeListener(new LicenceInfoListener(this));
                    contentPanel.add("licenceInfo", licenceInfoPanel);
                } else {
                    contentLayout.show(contentPanel, "licenceInfo");
                    buttonLayout.show(buttonPanel, "licenceInfo");
                }
                // This return keeps a registered user from falling through to the enter card.
                return;
            }
        }
        
        // in any other case, show the key request panel
        showEnterPanel();
    }
    
    public final boolean isExitOnClose() {
        return exitOnClose;
    }
    
    /**
     * shows the licence info if possible and closes the dialog.
     */
    static void closeDialog(ActivationDialog dialog) {
        // The card is switched before the dialog is disposed, so the dialog shows the licence info
        // if it is opened again.
        dialog.showLicenceInfo();
        dialog.dispose();
    }
    
    /**
     * creates the center panel whose cards are the content panels.
     */
    static JPanel createContentPanel(ActivationDialog dialog) {
        JPanel panel = new JPanel();
        panel.setBackground(Color.white);
        dialog.contentLayout = new CardLayout();
        panel.setLayout(dialog.contentLayout);
        // The panel has no cards yet at this point, because each show method adds its card on
        // first use.
        dialog.contentLayout.first(panel);
        return panel;
    }
    
    /**
     * creates the button panel with one card of buttons for each content panel.
     */
    static JPanel createButtonPanel(ActivationDialog dialog) {
        JPanel panel = new SeparatorPanel();
        // This fixed size is not kept, since the size a parent layout assigns replaces it.
        panel.setSize(370, 40);
        dialog.buttonLayout = new CardLayout();
        panel.setLayout(dialog.buttonLayout);
        
        // buttons of the enter panel
        JPanel enterButtons = new JPanel();
        dialog.activateButton = dialog.config.createButton("activation/jdialog/jbutton[@id='activate']");
        dialog.activateButton.addActionListener(new ActivateListener(dialog));
        // Activate stays disabled until both the purchase id and the licence field are filled in;
        // BrowseListener and the purchase id's FormValidator turn it on.
        dialog.activateButton.setEnabled(false);
        enterButtons.add(dialog.activateButton);
        ShortcutButton purchaseButton = dialog.config.createButton("activation/jdialog/jbutton[@id='purchase']");
        purchaseButton.setEnabled(true);
        purchaseButton.addActionListener(new PurchaseListener(dialog));
        enterButtons.add(purchaseButton);
        ShortcutButton closeButton = dialog.config.createButton("activation/jdialog/jbutton[@id='close']");
        closeButton.addActionListener(new CloseActivationListener(dialog));
        enterButtons.add(closeButton);
        // Each button card name must match the content card name, because every show method flips
        // both layouts to the same string.
        panel.add("enter", enterButtons);
        
        // buttons of the valid panel
        JPanel validButtons = new JPanel();
        ShortcutButton closeProgramButton = dialog.config.createButton("activation/jdialog/jbutton[@id='close_um']");
        closeProgramButton.addActionListener(new ExitListener(dialog));
        validButtons.add(closeProgramButton);
        panel.add("valid", validButtons);
        
        // buttons of the invalid panel
        JPanel invalidButtons = new JPanel();
        ShortcutButton backButton = dialog.config.createButton("activation/jdialog/jbutton[@id='back']");
        backButton.addActionListener(new BackListener(dialog));
        invalidButtons.add(backButton);
        ShortcutButton closeInvalidButton = dialog.config.createButton("activation/jdialog/jbutton[@id='close']");
        closeInvalidButton.addActionListener(new CloseActivationListener(dialog));
        invalidButtons.add(closeInvalidButton);
        panel.add("invalid", invalidButtons);
        
        // buttons of the licence info panel
        JPanel licenceInfoButtons = new JPanel();
        ShortcutButton changeButton = dialog.config.createButton("activation/jdialog/jbutton[@id='change']");
        changeButton.addActionListener(new ChangeLicenceListener(dialog));
        licenceInfoButtons.add(changeButton);
        ShortcutButton closeInfoButton = dialog.config.createButton("activation/jdialog/jbutton[@id='close']");
        closeInfoButton.addActionListener(new CloseLicenceInfoListener(dialog));
        licenceInfoButtons.add(closeInfoButton);
        panel.add("licenceInfo", licenceInfoButtons);
        
        // The enter buttons, added first, are the card shown until a show method picks another.
        dialog.buttonLayout.first(panel);
        return panel;
    }
    
    public static TextField getPurchaseIdField(ActivationDialog ad) {
        return ad.purchaseIdField;
    }
    
    /**
     * shows the panel of a successful activation, creating it on first use.
     */
    static void showValidPanel(ActivationDialog dialog) {
        // The valid card is added on first use, and ValidPanelListener reacts to the worker's
        // notification; later calls flip both layouts straight to valid.
        if (dialog.validPanel == null) {
            dialog.validPanel = new ValidMessagePanel(dialog);
            SwingWorker t = dialog.validPanel.startWorker();
            t.addPropertyChangeListener(new ValidPanelListener(dialog));
            dialog.contentPanel.add("valid", dialog.validPanel);
        } else {
            dialog.contentLayout.show(dialog.contentPanel, "valid");
            dialog.buttonLayout.show(dialog.buttonPanel, "valid");
        }
    }
    
    /**
     * shows the panel of a failed activation, creating it on first use.
     */
    static void showInvalidPanel(ActivationDialog dialog) {
        if (dialog.invalidPanel == null) {
            dialog.invalidPanel = new InvalidPanel(dialog);
            // Unlike the valid card, this card is added before its worker starts. On later calls
            // updateMessage rebuilds the text from the current flags before the card is shown
            // again.
            dialog.contentPanel.add("invalid", dialog.invalidPanel);
            SwingWorker t = dialog.invalidPanel.startWorker();
            t.addPropertyChangeListener(new InvalidPanelListener(dialog));
        } else {
            dialog.updateMessage();
            dialog.contentLayout.show(dialog.contentPanel, "invalid");
            dialog.buttonLayout.show(dialog.buttonPanel, "invalid");
        }
    }
    
    /**
     * Shows the success card; refreshLicenceState and showInvalidLicence are the instance-side
     * entry points to the two static show methods.
     */
    final void refreshLicenceState() {
        showValidPanel(this);
    }
    
    final void showInvalidLicence() {
        showInvalidPanel(this);
    }
    
    public static ShortcutButton getActivateButton(ActivationDialog ad) {
        return ad.activateButton;
    }
    
    public static TextField getLicenceField(ActivationDialog ad) {
        return ad.licenceField;
    }
    
}
