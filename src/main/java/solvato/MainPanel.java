/*
 * Main application panel: deck controls on top, a card stack in the center, and the tool switcher
 * below. The card stack holds the mixer, optional master effects, the file archive and, when first
 * needed, the file explorer. buildUI must run once before any show method, since those use
 * cardPanel and toolSwitchPanel, which it creates. The mixer, archive and master-effects show
 * methods store the chosen tool in SystemPreferences, and buildUI reads that value to restore the
 * last tool at startup. The archive can be undocked into its own window, which
 * FileArchiveWindowListener docks back when closed.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.util.ListIterator;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

public final class MainPanel extends JPanel {

    private transient PlayerManager playerControls;
    public transient AppFrames fileArchive;
    private transient FileArchiveManager toolSwitchPanel;
    private transient MixerRoot mixerPanel;
    private transient MasterEffectsPanel masterEffectsPanel;
    transient JPanel cardPanel;
    private transient Logger logger;
    /**
     * When false, showFileArchive moves the archive into archiveFrame instead of showing its card.
     */
    private boolean archiveDocked = true;
    /**
     * Package-private so FileArchiveWindowListener can dispose it and reset it. Null means no
     * undocked window exists.
     */
    IconFrame archiveFrame;
    private FileExplorerPanel fileExplorer;

    public MainPanel() {
        super();
        logger = Logger.getLogger(getClass().getName());
    }

    public final PlayerManager getPlayerControls() {
        return this.playerControls;
    }

    public final AppFrames getFileArchive() {
        return this.fileArchive;
    }

    /**
     * Builds the panel and starts the services, moving the splash progress from 75 to 90 along the
     * way. The order matters. Both decks are connected to the audio driver before it starts.
     * toolSwitchPanel must exist before the saved tool is shown, because the show methods call
     * into it. This panel is set on MainWindow and the key bindings are installed before
     * MainWindow initializes.
     */
    public final void buildUI() {
        this.setBackground(Theme.background);
        this.setLayout(new BorderLayout());
        cardPanel = new JPanel();
        cardPanel.setLayout(new CardLayout());
        cardPanel.setOpaque(false);
        this.add(cardPanel, BorderLayout.CENTER);
        // The stopwatch is restarted before each stage and read through stop() in that stage's log
        // message.
        Stopwatch sw = new Stopwatch();
        sw.start();
        StartSplash splash = StartSplash.getInstance();
        logger.finer("Create DualSoundPlayer...");
        splash.setProgress(75, "Creating SoundPlayers...");
        // the decks' playlist table refers to the archive's FA_FILE table: set up the archive database first
        ArchiveManager.getInstance();
        playerControls = PlayerManager.getInstance();
        ((BorderLayout) this.getLayout()).setVgap(0);
        this.add(playerControls, BorderLayout.NORTH);
        AudioDriver.getInstance().connectPlayers(playerControls.leftPlayer.deck, playerControls.rightPlayer.deck);
        logger.finer("Finished Creating DualSoundPlayer: " + sw.stop());
        AudioDriver.getInstance().start();
        sw.start();
        splash.setProgress(80, "Creating Mixer...");
        mixerPanel = MixerRoot.getInstance();
        this.cardPanel.add(mixerPanel, "mixer");
        logger.info("Creating Mixer - Finished. " + sw.stop());
        // feature 9: master effects
        if (FeatureFlags.isEnabled(9)) {
            sw.start();
            splash.setProgress(82, "Creating Master Effects...");
            if (FeatureFlags.isEnabled(9)) {
                masterEffectsPanel = MasterEffectsPanel.getInstance();
                this.cardPanel.add(masterEffectsPanel, "master_effects");
            }
            logger.info("Creating Master Effects - Finished. " + sw.stop());
        }
        sw.start();
        splash.setProgress(85, "Creating FileArchive...");
        fileArchive = AppFrames.getInstance();
        this.cardPanel.add(fileArchive, "filearchive");
        logger.info("Creating FileArchive - Finished. " + sw.stop());
        logger.info("Creating ToolSwitchPanel...");
        this.toolSwitchPanel = FileArchiveManager.create(this);
        this.add(this.toolSwitchPanel, BorderLayout.SOUTH);
        // A saved value other than these three names shows no card explicitly, so CardLayout keeps
        // its first added card, the mixer. For example, "master_effects" with feature 9 off also
        // ends on the mixer, since showMasterEffects then does nothing.
        final String tool = SystemPreferences.getInstance().getSwitchTool();
        if (tool.equals("mixer")) {
            this.showMixer();
        } else if (tool.equals("filearchive")) {
            this.showFileArchive();
        } else if (tool.equals("master_effects")) {
            this.showMasterEffects();
        }
        splash.setProgress(90, "Loading Keyboard Mapping...");
        logger.finer("Create InputMap and ActionMap...");
        MainWindow theApp = MainWindow.getInstance();
        theApp.mainPanel = this;
        // Map 2's ActionMap gets map 1's as its parent, so a key with no action in map 2 falls
        // back to map 1.
        final PlayerActionMap actionMap = new PlayerActionMap(1);
        actionMap.setActionMapOn(theApp.mainPanel);
        final PlayerActionMap actionMap2 = new PlayerActionMap(2);
        actionMap2.getActionMap().setParent(actionMap.getActionMap());
        actionMap2.setActionMapOn(theApp.mainPanel);
        MainWindow.getInstance().initialize();
    }

    @Override
    public final void updateUI() {
        super.updateUI();
    }

    /**
     * Returns true at the first active control parent. It returns false when the list is empty or
     * none is active.
     */
    public final static boolean isAnyPlayerPlaying() {
        ListIterator iterator = AudioDriver.getInstance().getControlParents().listIterator();
        while (iterator.hasNext()) {
            if (((ControlParent) iterator.next()).isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the key mapping, falling back to the last stored mapping when none is chosen, then
     * saves the mixer settings.
     */
    public final void saveSettings() {
        MainWindow theApp = MainWindow.getInstance();
        if (theApp.mappingFile == null) {
            theApp.mappingFile = theApp.mappingStore.getLastKeyMapping();
        }
        File keyBindingFile = theApp.mappingFile;
        theApp.saveMapping(theApp.mappingDir, keyBindingFile);
        mixerPanel.saveSettings();

        MasterVolumePanel volumePanel;
        EqualizerPanel equalizer;
        int[] values;
        //Copy to system preferences:
        if (masterEffectsPanel != null) {
            equalizer = masterEffectsPanel.equalizer;
            volumePanel = masterEffectsPanel.volumePanel;
            volumePanel.gainKnob.refresh();
            volumePanel.volumeKnob.refresh();
            values = new int[equalizer.sliders.size()];
            for (int i = 0; i < equalizer.sliders.size(); i++) {
                values[i] = equalizer.sliders.get(i).getValue();
            }
            SystemPreferences.getInstance().master_setMasterEQFaderValues(values);
            equalizer.display.refresh();
        }
    }

    /**
     * The explorer is built and added to the card stack only on first use; later calls just switch
     * to its card. Unlike the other tools, it stores no switch-tool preference.
     */
    public final void showFileExplorer() {
        if (fileExplorer == null) {
            fileExplorer = new FileExplorerPanel();
            cardPanel.add(fileExplorer, "fileexplorer");
        }
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "fileexplorer");
        toolSwitchPanel.selectTool();
    }

    /**
     * When docked, only the card is switched. When undocked, a window is built only if none
     * exists: 800x600, placed from the screen and frame sizes, with window state then restored. An
     * existing window is just brought to the front. Both paths store "filearchive" as the tool.
     */
    public final void showFileArchive() {
        if (archiveDocked) {
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "filearchive");
            toolSwitchPanel.selectTool();
        } else {
            if (archiveFrame == null) {
                ((CardLayout) cardPanel.getLayout()).removeLayoutComponent(fileArchive);
                cardPanel.remove(fileArchive);
                archiveFrame = new IconFrame();
                archiveFrame.setTitle("DeckStudio :: " + ResourceStore.getInstance().getString("filearchive/jframe[@id='undocked']/label"));
                archiveFrame.setName("faFrame");
                archiveFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                archiveFrame.setResizable(true);
                archiveFrame.addWindowListener(new FileArchiveWindowListener(this));
                archiveFrame.setSize(800, 600);
                Component frame = archiveFrame;
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                frame.setLocation(ValueFlag.centeredPosition(screenSize.width, screenSize.height, frame.getWidth(), frame.getHeight()));
                ColumnVisibilityManager.getInstance().restoreWindow(archiveFrame);
                archiveFrame.add(fileArchive);
                fileArchive.setVisible(true);
                archiveFrame.setVisible(true);
            }
            archiveFrame.toFront();
            toolSwitchPanel.refreshMixer();
        }
        SystemPreferences.getInstance().setSwitchTool("filearchive");
    }

    /**
     * Also re-runs showFileArchive, so passing true shows the archive card at once and passing
     * false opens the undocked window at once.
     */
    public final void setArchiveDocked(boolean archiveDocked) {
        this.archiveDocked = archiveDocked;
        showFileArchive();
    }

    /**
     * Does nothing when feature 9 is off; in that case buildUI never adds this card.
     */
    public final void showMasterEffects() {
        if (FeatureFlags.isEnabled(9)) {
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "master_effects");
            toolSwitchPanel.refreshMasterEffects();
            SystemPreferences.getInstance().setSwitchTool("master_effects");
        }
    }

    public final void showMixer() {
        ((CardLayout) cardPanel.getLayout()).show(this.cardPanel, "mixer");
        toolSwitchPanel.refreshMixer();
        SystemPreferences.getInstance().setSwitchTool("mixer");
    }
}
