/*
 * Builds the single settings dialog: a navigation strip of nine buttons on a background image at
 * the left, a card area at the right, and an Apply, OK and Cancel bar below the cards. Every
 * navigation click goes to actionPerformed, which saves the button's name in SystemPreferences as
 * the last card, creates the page on first use or refreshes it, and shows its card. The
 * constructor replays the saved name by clicking the matching button, so the dialog reopens on the
 * last page chosen. applySettings and discardSettings walk the page fields and act only on pages
 * that exist.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public final class SetupDialog extends JDialog
  implements ActionListener
{
  /**
   * Holds the dialog created by getInstance; being public and non-final, it can also be read or
   * set from outside this class.
   */
  public static SetupDialog instance;

  private JButton okButton;

  private JPanel buttonPanel;

  /**
   * Settings pages, each null until its navigation button is first clicked; applySettings and
   * discardSettings rely on that null to skip pages never opened, and package access lets those
   * static methods reach them.
   */
  OptionsPanelBase skinningPanel;

  AudioSetupPanel audioPanel;

  PreferencesPanel guiPanel;

  KeymapSetupPage keymapPanel;

  MidiSetupPanel3 midiPanel;

  TovPanel talkOverPanel;

  MixingSettingsPanel mixingPanel;

  LightControllerPage lightPanel;

  SupportPanel extrasPanel;

  /**
   * Navigation buttons built in createNavPanel; their getName values are what is stored and later
   * matched as the last used card.
   */
  private NavButton guiButton;

  private NavButton skinningButton;

  private NavButton audioButton;

  private NavButton mixingButton;

  private NavButton talkOverButton;

  private NavButton keymapButton;

  private NavButton midiButton;

  private NavButton lightButton;

  private NavButton extrasButton;

  /**
   * Supplies UI texts and buttons looked up by path-style keys such as setup/frame/title.
   */
  private ComponentFactory texts;

  private JPanel navPanel;

  /**
   * Holds one scroll pane per opened page under its card key; actionPerformed adds to it and
   * switches its CardLayout.
   */
  private JPanel cardPanel;

  /**
   * Per-class logger, used here only for an interrupted wait on the background image.
   */
  private Logger logger = Logger.getLogger(getClass().getName());

  // --------------------------------------------------------------------------

  public static SetupDialog getInstance()
  {
    // Builds the dialog on the first call; later calls return the same object, so pages already
    // created stay in memory between calls.
    if (instance == null) {
      instance = new SetupDialog();
    }
    return instance;
  }

  // --------------------------------------------------------------------------
  //
  // Internal stuff
  //
  // --------------------------------------------------------------------------

  private SetupDialog()
  {
    // The main frame owns the dialog and is also used below to position it.
    super(MainFrame.getInstance());

    texts = ComponentFactory.getInstance();

    setTitle(texts.getText("setup/frame/title"));

    setSize(730, 640);

    // Use layout manager to arrange the visual components of the dialog
    double size[][] =
      { { 145, TableLayout.FILL }, // columns
        { TableLayout.FILL, -3 } // rows
      };

    JPanel stuffPanel = new JPanel();
    getContentPane().add(stuffPanel);
    // The 145 px first column matches the nav panel's preferred width set in createNavPanel; row 0
    // takes the free height and row 1 holds the button bar.
    stuffPanel.setLayout(new TableLayout(size));

    // Catch escape key stroke to cancel/close the dialog
    String key = "cancel";
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work while focus is on any component inside
    // stuffPanel; the shared key string links the input map entry to the action map entry.
    InputMap inputMap = stuffPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), key);
    stuffPanel.getActionMap().put(key, new CloseAction(this));

    // First column: Create nav panel
    navPanel = createNavPanel();
    // Constraint 0,0,0,1 spans column 0 across both rows, so the navigation strip also runs
    // alongside the button bar.
    stuffPanel.add(navPanel, "0,0,0,1");

    // 2nd column: Create card layout panel for each settings panel
    cardPanel = new JPanel();
    CardLayout cl = new CardLayout();
    // The 10 px gaps leave a margin between each page and the edges of the card panel.
    cl.setHgap(10);
    cl.setVgap(10);
    cardPanel.setLayout(cl);
    if (getRootPane() != null) {
      getRootPane().setDefaultButton(okButton);
    }
    // No pages are added here; actionPerformed adds each one the first time its button is clicked.
    stuffPanel.add(cardPanel, "1,0");

    // 2nd column: Create button panel (Apply, OK, Cancel)
    buttonPanel = new SeparatorPanel();
    double size2[][] =
      { { TableLayout.FILL, TableLayout.PREFERRED, TableLayout.PREFERRED, 30, TableLayout.PREFERRED,
          TableLayout.FILL }, // columns
        { TableLayout.PREFERRED } // rows
      };
    // Apply goes in column 1, OK in column 2, a 30 px gap in column 3 and Cancel in column 4; the
    // FILL columns on both sides center the group.
    buttonPanel.setLayout(new TableLayout(size2));

    // Each button is built from its entry in the text resources; the variable b is reused for
    // Apply and Cancel because only OK is kept in a field.
    ShortcutButton b = texts.createPanel("general/jbutton[@id='apply']");
    b.addActionListener(new ToggleActionListener(this));
    buttonPanel.add(b, "1,0");

    okButton = texts.createPanel("general/jbutton[@id='ok']");
    okButton.addActionListener(new EnableActionListener(this));
    buttonPanel.add(okButton, "2,0");

    b = texts.createPanel("general/jbutton[@id='cancel']");
    b.addActionListener(new CloseActionListener(this));
    buttonPanel.add(b, "4,0");
    stuffPanel.add(buttonPanel, "1,1");

    setLocationRelativeTo(MainFrame.getInstance());
    // Non-modal, so the main window stays usable while the dialog is open.
    setModal(false);

    addWindowListener(new WindowCloseAdapter2(this));

    // Select last used setup panel
    String setupCard = SystemPreferences.getInstance().getSetupCard();
    // The saved name is matched against each button's name, and doClick runs actionPerformed for
    // the match, which builds the page and saves the name again. Example: if the saved name equals
    // midiButton's, the MIDI page is created and shown and the return skips the default below.
    if ((setupCard != null) && !guiButton.getName().equals(setupCard)) {
      if (audioButton.getName().equals(setupCard)) {
        audioButton.doClick();
        return;
      } else if (mixingButton.getName().equals(setupCard)) {
        mixingButton.doClick();
        return;
      } else if (talkOverButton.getName().equals(setupCard)) {
        talkOverButton.doClick();
        return;
      } else if (skinningButton.getName().equals(setupCard)) {
        skinningButton.doClick();
        return;
      } else if (lightButton.getName().equals(setupCard)) {
        lightButton.doClick();
        return;
      } else if (keymapButton.getName().equals(setupCard)) {
        keymapButton.doClick();
        return;
      } else if (midiButton.getName().equals(setupCard)) {
        midiButton.doClick();
        return;
      } else if (extrasButton.getName().equals(setupCard)) {
        extrasButton.doClick();
        return;
      }
    }
    // Reached when nothing is saved, when the saved name is the user interface button's, or when
    // it matches no button, so that page is the fallback.
    guiButton.doClick();
  }

  // --------------------------------------------------------------------------

  private JPanel createNavPanel()
  {
    // createImage loads the image in the background; the MediaTracker below waits for it before
    // the panel is sized.
    Image bgImage = Toolkit.getDefaultToolkit().createImage(
        getClass().getResource("/res/pics/setup/bg_leftPanel.png")); // NOI18N

    JPanel result = new ImagePanel(this, bgImage);
    result.setOpaque(true);

    // A 90 px header row over the image, then nine 30 px rows, one per navigation button, and a
    // filler row at the bottom.
    double size[][] =
      { { TableLayout.FILL }, // columns
        { 90, 30, 30, 30, 30, 30, 30, 30, 30, 30, TableLayout.FILL } // rows
      };
    result.setLayout(new TableLayout(size));

    MediaTracker mediaTracker = new MediaTracker(result);
    mediaTracker.addImage(bgImage, 0);
    try {
      // Blocks until the background image is loaded; if interrupted, the warning is logged and the
      // panel is built anyway.
      mediaTracker.waitForID(0);
    }
    catch (InterruptedException ex) {
      logger.log(Level.WARNING, "", ex); // NOI18N
    }
    // 145 px wide to match the dialog's first column.
    result.setPreferredSize(new Dimension(145, 457));

    // Starts at 1 so row 0 stays free; each post-increment gives the next button its own row, from
    // 0,1 for the user interface button to 0,9 for extras.
    int row = 1;
    // The group lets only one navigation button be selected at a time, marking the current page.
    ButtonGroup bg = new ButtonGroup();
    String key = "setup/navigation/button[@id='userinterface']/text"; // NOI18N
    guiButton = new NavButton(texts.getText(key));
    // The dialog itself handles every navigation click in actionPerformed.
    guiButton.addActionListener(this);
    result.add(guiButton, "0," + row++);
    bg.add(guiButton);

    key = "setup/navigation/button[@id='audio']/text"; // NOI18N
    audioButton = new NavButton(texts.getText(key));
    audioButton.addActionListener(this);
    result.add(audioButton, "0," + row++);
    bg.add(audioButton);

    key = "setup/navigation/button[@id='mixing']/text"; // NOI18N
    mixingButton = new NavButton(texts.getText(key));
    mixingButton.addActionListener(this);
    result.add(mixingButton, "0," + row++);
    bg.add(mixingButton);

    key = "setup/navigation/button[@id='skinning']/text"; // NOI18N
    skinningButton = new NavButton(texts.getText(key));
    skinningButton.addActionListener(this);
    result.add(skinningButton, "0," + row++);
    bg.add(skinningButton);

    key = "setup/navigation/button[@id='talkover']/text"; // NOI18N
    talkOverButton = new NavButton(texts.getText(key));
    talkOverButton.addActionListener(this);
    result.add(talkOverButton, "0," + row++);
    bg.add(talkOverButton);

    key = "setup/navigation/button[@id='keymap']/text"; // NOI18N
    keymapButton = new NavButton(texts.getText(key));
    keymapButton.addActionListener(this);
    result.add(keymapButton, "0," + row++);
    bg.add(keymapButton);

    key = "setup/navigation/button[@id='midicontroller']/text"; // NOI18N
    midiButton = new NavButton(texts.getText(key));
    midiButton.addActionListener(this);
    result.add(midiButton, "0," + row++);
    bg.add(midiButton);

    key = "setup/navigation/button[@id='lightcontroller']/text"; // NOI18N
    lightButton = new NavButton(texts.getText(key));
    lightButton.addActionListener(this);
    result.add(lightButton, "0," + row++);
    bg.add(lightButton);

    key = "setup/navigation/button[@id='extras']/text"; // NOI18N
    extrasButton = new NavButton(texts.getText(key));
    extrasButton.addActionListener(this);
    result.add(extrasButton, "0," + row++);
    bg.add(extrasButton);

    return result;
  }

  // --------------------------------------------------------------------------
  //
  // ActionListener implementation:
  //
  // --------------------------------------------------------------------------

  public final void actionPerformed(ActionEvent e)
  {
    // In this class only navigation buttons register the dialog as a listener, so the cast holds
    // for their events.
    NavButton b = (NavButton) e.getSource();

    // Remember selection
    SystemPreferences.getInstance().setSetupCard(b.getName());

    // Each branch follows one pattern: on the first click it builds the page, wraps it in a
    // ListScrollPane and adds it under a card key; on later clicks it calls refresh on the
    // existing page; then it shows the card by that key, which must match the key used when
    // adding.
    if (skinningButton.equals(b)) {
      if (skinningPanel == null) {
        if (SystemPreferences.getInstance().isUM25()) {
          skinningPanel = new SkinPanel();
        } else {
          skinningPanel = new SkinPanel();
        }
        ListScrollPane sp = new ListScrollPane(skinningPanel);
        cardPanel.add(sp, "skinningOptions");
      } else {
        skinningPanel.refresh();
      }
      CardLayout cl = (CardLayout) cardPanel.getLayout();
      cl.show(cardPanel, "skinningOptions");
    } else if (audioButton.equals(b)) {
      if (audioPanel == null) {
        audioPanel = new AudioSetupPanel();
        ListScrollPane sp = new ListScrollPane(audioPanel);
        cardPanel.add(sp, "audioOptions");
      } else {
        audioPanel.refresh();
      }
      CardLayout cl = (CardLayout) cardPanel.getLayout();
      cl.show(cardPanel, "audioOptions");
    } else if (mixingButton.equals(b)) {
      if (mixingPanel == null) {
        mixingPanel = new MixingSettingsPanel();
        ListScrollPane sp = new ListScrollPane(mixingPanel);
        cardPanel.add(sp, "mixingOptions");
      } else {
        mixingPanel.refresh();
      }
      CardLayout cl = (CardLayout) cardPanel.getLayout();
      cl.show(cardPanel, "mixingOptions");
    } else if (talkOverButton.equals(b)) {
      if (talkOverPanel == null) {
        talkOverPanel = new TovPanel();
        ListScrollPane sp = new ListScrollPane(talkOverPanel);
        cardPanel.add(sp, "talkOverOptionsPanel");
      } else {
        talkOverPanel.refresh();
      }
      CardLayout cl = (CardLayout) cardPanel.getLayout();
      cl.show(cardPanel, "talkOverOptionsPanel");
    } else if (guiButton.equals(b)) {
      if (guiPanel == null) {
        guiPanel = new PreferencesPanel();
        ListScrollPane sp = new ListScrollPane(guiPanel);
        cardPanel.add(sp, "guiOptions");
      } else {
        guiPanel.refresh();
      }
      CardLayout cl = (CardLayout) cardPanel.getLayout();
      cl.show(cardPanel, "guiOptions");
    } else if (keymapButton.equals(b)) {
      if (keymapPanel == null) {
        keymapPanel = new KeymapSetupPage();
        ListScrollPane sp = new ListScrollPane(keymapPanel);
        cardPanel.add(sp, "card.keymapOptions");
      } else {
        keymapPanel.refresh();
      }
      CardLayout cl = (CardLayout) cardPanel.getLayout();
      cl.show(cardPanel, "card.keymapOptions");
    } else if (midiButton.equals(b)) {
      if (midiPanel == null) {
        midiPanel = new MidiSetupPanel3();
        ListScrollPane sp = new ListScrollPane(midiPanel);
        cardPanel.add(sp, "midiOptionsPanel");
      } else {
        midiPanel.refresh();
      }
      CardLayout cl = (CardLayout) cardPanel.getLayout();
      cl.show(cardPanel, "midiOptionsPanel");
    } else if (lightButton.equals(b)) {
      if (lightPanel == null) {
        lightPanel = new LightControllerPage();
        ListScrollPane sp = new ListScrollPane(lightPanel);
        cardPanel.add(sp, "lightOptionsPanel");
      } else {
        lightPanel.refresh();
      }
      CardLayout cl = (CardLayout) cardPanel.getLayout();
      cl.show(cardPanel, "lightOptionsPanel");
    } else if (extrasButton.equals(b)) {
      if (extrasPanel == null) {
        extrasPanel = new SupportPanel();
        ListScrollPane sp = new ListScrollPane(extrasPanel);
        cardPanel.add(sp, "extraOptions");
      } else {
        extrasPanel.refresh();
      }
      CardLayout cl = (CardLayout) cardPanel.getLayout();
      cl.show(cardPanel, "extraOptions");
    }
  }

  /**
   * Returns the navigation button for the MIDI page; clicking it runs actionPerformed like any
   * other navigation button.
   */
  public final NavButton getMidiButton()
  {
    return midiButton;
  }

  // --------------------------------------------------------------------------

  // Applies all panels created so far; the dialog is closed regardless of the flag.
  static void applySettings(SetupDialog dialog, boolean close)
  {
    boolean dispose = true;
    // Pages are applied in a fixed order, audio first and extras last; a null field marks a page
    // never opened, which is skipped.
    if (dialog.audioPanel != null) {
      dialog.audioPanel.apply();
    }
    if (dialog.guiPanel != null) {
      dialog.guiPanel.apply();
    }
    if (dialog.mixingPanel != null) {
      dialog.mixingPanel.apply();
    }
    if (dialog.keymapPanel != null) {
      dialog.keymapPanel.apply();
    }
    if (dialog.midiPanel != null) {
      dialog.midiPanel.apply();
    }
    if (dialog.talkOverPanel != null) {
      dialog.talkOverPanel.apply();
    }
    if (dialog.skinningPanel != null) {
      dialog.skinningPanel.apply();
    }
    if (dialog.lightPanel != null) {
      dialog.lightPanel.apply();
    }
    if (dialog.extrasPanel != null) {
      dialog.extrasPanel.apply();
    }
    if (dispose) {
      dialog.dispose();
    }
  }

  // Discards the changes of all panels created so far and optionally closes the dialog.
  static void discardSettings(SetupDialog dialog, boolean close)
  {
    // Same page order and null checks as applySettings, but each page gets discardChanges instead
    // of apply.
    if (dialog.audioPanel != null) {
      dialog.audioPanel.discardChanges();
    }
    if (dialog.guiPanel != null) {
      dialog.guiPanel.discardChanges();
    }
    if (dialog.mixingPanel != null) {
      dialog.mixingPanel.discardChanges();
    }
    if (dialog.keymapPanel != null) {
      dialog.keymapPanel.discardChanges();
    }
    if (dialog.midiPanel != null) {
      dialog.midiPanel.discardChanges();
    }
    if (dialog.talkOverPanel != null) {
      dialog.talkOverPanel.discardChanges();
    }
    if (dialog.skinningPanel != null) {
      dialog.skinningPanel.discardChanges();
    }
    if (dialog.lightPanel != null) {
      dialog.lightPanel.discardChanges();
    }
    if (dialog.extrasPanel != null) {
      dialog.extrasPanel.discardChanges();
    }
    // Unlike applySettings, the dialog stays open when close is false, so pages can be reset while
    // still shown.
    if (close) {
      dialog.dispose();
    }
  }
}
