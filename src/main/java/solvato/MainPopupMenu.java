package solvato;

import com.l2fprod.util.OS;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Main popup menu of the tool switch panel. It contains some elements like "about", "preferences" and "quit".
 */
public final class MainPopupMenu extends BaseMenu implements ActionListener, Observer {
    public static MainPopupMenu instance = null;
    private ComponentFactory config = ComponentFactory.getInstance();
    private String enableLabel, disableLabel;
    private Logger logger = Logger.getLogger(getClass().getName());
    
    /**
     * Returns an instance of the <code>MainPopupMenu</code> class. This class is a singleton and therefore the constructor isnt public.
     */
    public static synchronized MainPopupMenu getInstance(final JCheckBox c) {
        if (instance == null) {
            instance = new MainPopupMenu(c);
        }
        return instance;
    }
    
    /**
     * Class constructor
     */
    private MainPopupMenu(JCheckBox c) {
        // build menubar from xml
        config.buildMenu("toolswitchpanel/menu", this, this);
        
        //check some labels
        enableLabel = config.getString("toolswitchpanel/menu/jmenuitem[@id='fullscreen']/label[@id='enable']");
        disableLabel = config.getString("toolswitchpanel/menu/jmenuitem[@id='fullscreen']/label[@id='disable']");
        
        JMenuItem item;
        // if we are NOT using macosx, then hide the option
        if (!OS.isMacintosh() && (item = Translations.getInstance().findItem(this, "hide_mac_menubar")) != null) {
            item.setVisible(false);
        }
        // if we are NOT using windows, then dont show the fullscreen option
        if (!OS.isWindows() && (item = Translations.getInstance().findItem(this, "fullscreen")) != null) {
            item.setVisible(false);
        }
        if (OS.isMacintosh() && (item = Translations.getInstance().findItem(this, "minimize_to_tray")) != null) {
            item.setVisible(false);
        }
        
        String shortcut;
        for (Component comp : this.getComponents()) {
            if (comp instanceof JMenuItem) {
                String name = comp.getName();
                // if shortcut exists, the add it to the menu text
                if (!(shortcut = MainWindow.getInstance().getShortcutText(name)).equals("")) {
                    String text = ((JMenuItem) comp).getText();
                    ((JMenuItem) comp).setText(text + (" (".concat(shortcut).concat(")")));
                }
            }
        }
        
        MainFrame.getInstance().addObserver(this);
        
        MainPopupMenu popupMenu = this;
        addPopupMenuListener(new PopupCheckListener(popupMenu, c));
    }
    
    /**
     * This is called when user clicks on one of the menu entries. Depending on the action on the menu it will do something.
     */
    public final void actionPerformed(ActionEvent event) {
        Component comp = (Component) event.getSource();
        String action = comp.getName();
        setVisible(false);
        
        if (action.equals("create_effects_echo")) {
            EchoPanel echo = new EchoPanel();
            JFrame frame = new JFrame("SoundDeck-Effect: ECHO");
            frame.add(echo);
            frame.setResizable(false);
            frame.setBounds(50, 50, 310, 200);
            frame.setVisible(true);
        } else if (action.equals("create_effects_compressor")) {
            Compressor compressor = new Compressor();
            JFrame frame = new JFrame("SoundDeck-Effect: COMPRESSOR");
            frame.add(compressor);
            frame.setResizable(false);
            frame.setBounds(50, 50, 420, 200);
            frame.setVisible(true);
        } else if (action.equals("check_for_updates")) {
            // starts the update check
            MainFrame.getInstance().startUpdateCheck();
        } else if (action.equals("switch_to_minimode")) {
            // switch to mini mode
            MainFrame.getInstance().showMiniMode();
        } else if (action.equals("minimize_to_tray")) {
            // minimize to tray
            MainFrame.getInstance().minimizeToTray();
        } else if (action.equals("preferences")) {
            // shows the preferences
            MainFrame.getInstance().showMixerWindow();
        } else if (action.equals("show_shortcuts")) {
            // if we have a shortcut overlay, then toggle its visibility
            ShortcutOverlay gpane;
            if ((gpane = MainFrame.getInstance().getShortcutOverlay()) != null)
                gpane.setVisible(!gpane.isVisible());
        } else if (action.equals("about")) {
            // show the about screen
            StartSplash.getInstance().finishProgress(true);
        } else if (action.equals("fullscreen")) {
            // toggle fullscreen mode and update menu label
            MainFrame.getInstance().setFullscreen(!MainFrame.getInstance().isFullscreenSwitched());
            this.update(null, Integer.valueOf(0));
        } else if (action.equals("purchase")) {
            // start the purchase website
            String buttonText = config.createLabel("activation/jdialog[@id='activation']/jbutton[@id='purchase']").getText();
            String openMsg = config.getString("activation/messages/message[@id='open_website']");
            int r = WindowUtils.showConfirmDialog(MainFrame.getInstance(), openMsg, buttonText, 0);
            if (r == 0) {
                try {
                    BrowserLauncher.open(new URL("http://www.sounddeck.example/index.php?uma=5"));
                } catch (MalformedURLException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
        } else if (action.equals("activate")) {
            // start the activation dialog
            ActivationDialog a = ActivationDialog.getInstance(MainFrame.getInstance());
            a.setVisible(true);
        } else if (action.equals("hide_mac_menubar")) {
            // only available on MacOSX
            if (OS.isMacintosh()) {
                MainFrame.getInstance().toggleDock();
            }
        } else if (action.equals("quit")) {
            // shutdown program
            MainFrame.getInstance().requestShutdown(false);
        }
        
    }
    
    @Override
    protected final void firePopupMenuCanceled() {
        super.firePopupMenuCanceled();
    }
    
    @Override
    protected final void firePopupMenuWillBecomeInvisible() {
        super.firePopupMenuWillBecomeInvisible();
    }
    
    @Override
    protected final void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
    }
    
    /**
     * Observer callback. Event 0 updates the label of the fullscreen entry.
     */
    public final void update(Observable o, Object arg) {
        int i;
        if ((i = ((Integer) arg).intValue()) == 0) {
                final JMenuItem item = Translations.getInstance().findItem(this, "fullscreen");
                if (MainFrame.getInstance().isFullscreenSwitched()) {
                    item.setText(disableLabel);
            } else {
                item.setText(enableLabel);
            }
        }
    }
    
}
