/*
 * Options page for audio output: a soundcards section with combos for the sound system and for
 * each player's main and monitor soundcard, the sampler and the preview player, plus a collapsible
 * audio engine section of four buffer sliders. The constructor starts the base class worker; when
 * it reports done, SoundcardRefreshListener calls reloadSoundcards, which fills the combos and
 * records the stored indices. discardChanges writes the controls into SystemPreferences, compares
 * combo selections with those recorded indices and re-routes players when they differ, while apply
 * copies preferences back into the controls. The restartNeeded flag, set by slider and sound
 * system changes, decides whether a restart message appears.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.PlayerNative;

import org.jdesktop.swingworker.SwingWorker;

public final class AudioSetupPanel extends OptionsPanelBase implements ChangeListener {
   /**
    * Sliders and their labels are package-private because the separate wheel, reset and label
    * listener classes in this package read and set them.
    */
   ScaledSlider bufferSizeSlider;
   ScaledSlider streamBufferSizeSlider;
   ScaledSlider dspBufferSizeSlider;
   ScaledSlider dspBufferCountSlider;
   private JComboBox player1MainCombo;
   private JComboBox player2MainCombo;
   private JComboBox player1MonitorCombo;
   private JComboBox player2MonitorCombo;
   private SafeComboBox previewPlayerCombo;
   private ComponentFactory localizer;
   /**
    * Shared preferences instance; the reset listeners read defaults from it through the getters
    * called with true.
    */
   SystemPreferences preferences;
   /**
    * Soundcard indices read from preferences by the last reloadSoundcards; discardChanges compares
    * each combo's selection with these to decide whether anything changed.
    */
   private int player1MainIndex;
   private int player2MainIndex;
   private int player1MonitorIndex;
   private int player2MonitorIndex;
   TextLabel bufferSizeLabel;
   TextLabel dspBufferSizeLabel;
   TextLabel streamBufferSizeLabel;
   TextLabel dspBufferCountLabel;
   private SafeComboBox soundSystemCombo;
   /**
    * Set by slider changes and by selecting a sound system, cleared by apply and setVisible; when
    * true, discardChanges shows the restart message.
    */
   boolean restartNeeded = false;
   private SafeComboBox samplerCombo;
   private int samplerIndex;
   /**
    * Stays -1 until reloadSoundcards stores the preference value.
    */
   private int previewPlayerIndex = -1;
   private ThemedPanel soundcardsSection;
   private ThemedPanel audioEngineSection;

   @Override
   public final void refresh() {
   }

   public AudioSetupPanel() {
      super();
      this.localizer = ComponentFactory.getInstance();
      this.preferences = SystemPreferences.getInstance();
      // The worker comes from the base class; the listener reloads the soundcard combos once it
      // reports done.
      SwingWorker worker = this.startWorker();
      worker.addPropertyChangeListener(new SoundcardRefreshListener(this));
   }

   @Override
   protected final void buildContent() {
      this.setLayout(new BorderLayout());
      SectionContainer container = new SectionContainer();
      this.soundcardsSection = new ThemedPanel(container);
      this.soundcardsSection.setCollapsed(false);
      String title = this.localizer.getString("setup/audio/jlabel[@id='soundcards']/label");
      this.soundcardsSection.setTitle(title.toUpperCase());
      ThemedPanel soundcards = this.soundcardsSection;
      AudioSetupPanel panel = this;
      // TableLayout sizes: -2 is preferred size, -1 fills the remaining width and 15 is a fixed
      // gap in pixels, so column 0 holds labels, column 2 stretches the combos, and rows 1, 4 and
      // 7 are spacers between groups.
      double[][] soundcardsLayout = new double[][]{{-2.0D, 15.0D, -1.0D}, {-2.0D, 15.0D, -2.0D, -2.0D, 15.0D, -2.0D, -2.0D, 15.0D, -2.0D, -2.0D, -2.0D}};
      soundcards.setLayout(new TableLayout(soundcardsLayout));
      TextLabel soundSystemLabel = new TextLabel();
      this.localizer.localize(soundSystemLabel, "setup/audio/jlabel[@id='sound_system']");
      soundcards.add(soundSystemLabel, "0,0");
      SoundSystem[] soundSystems = SoundSystem.getAll();
      panel.soundSystemCombo = new SafeComboBox(soundSystems);
      soundcards.add(panel.soundSystemCombo, "2,0");
      JLabel playerLabel1 = new TextLabel();
      this.localizer.localize(playerLabel1, "setup/audio/jlabel[@id='player']");
      // The same localized key serves both players; the appended " 1" or " 2" tells the labels
      // apart.
      playerLabel1.setText(playerLabel1.getText() + " 1");
      soundcards.add(playerLabel1, "0,2");
      panel.player1MainCombo = new SafeComboBox();
      soundcards.add(panel.player1MainCombo, "2,2");
      JLabel monitorLabel1 = new TextLabel();
      this.localizer.localize(monitorLabel1, "setup/audio/jlabel[@id='monitor']");
      monitorLabel1.setText(monitorLabel1.getText() + " 1");
      soundcards.add(monitorLabel1, "0,3");
      panel.player1MonitorCombo = new SafeComboBox();
      soundcards.add(panel.player1MonitorCombo, "2,3");
      JLabel playerLabel2 = new TextLabel();
      this.localizer.localize(playerLabel2, "setup/audio/jlabel[@id='player']");
      playerLabel2.setText(playerLabel2.getText() + " 2");
      soundcards.add(playerLabel2, "0,5");
      panel.player2MainCombo = new SafeComboBox();
      soundcards.add(panel.player2MainCombo, "2,5");
      JLabel monitorLabel2 = new TextLabel();
      this.localizer.localize(monitorLabel2, "setup/audio/jlabel[@id='monitor']");
      monitorLabel2.setText(monitorLabel2.getText() + " 2");
      soundcards.add(monitorLabel2, "0,6");
      panel.player2MonitorCombo = new SafeComboBox();
      soundcards.add(panel.player2MonitorCombo, "2,6");
      TextLabel samplerLabel = new TextLabel();
      this.localizer.localize(samplerLabel, "setup/audio/jlabel[@id='sampler']");
      soundcards.add(samplerLabel, "0,8");
      panel.samplerCombo = new SafeComboBox();
      soundcards.add(panel.samplerCombo, "2,8");
      // With flag 19 off the sampler combo is disabled, yet discardChanges still compares and
      // saves its selection.
      if (!FeatureFlags.isEnabled(19)) {
         panel.samplerCombo.setEnabled(false);
      }

      TextLabel previewPlayerLabel = new TextLabel();
      this.localizer.localize(previewPlayerLabel, "setup/audio/jlabel[@id='previewplayer']");
      soundcards.add(previewPlayerLabel, "0,9");
      panel.previewPlayerCombo = new SafeComboBox();
      // Here the test is the other way round: the preview player combo is disabled when flag 6 is
      // on.
      if (FeatureFlags.isEnabled(6)) {
         panel.previewPlayerCombo.setEnabled(false);
      }

      soundcards.add(panel.previewPlayerCombo, "2,9");
      // The ASIO control panel link is added only when the soundcard list contains "ASIO" and flag
      // 18 is on; otherwise row 10 stays empty at preferred height.
      if (PlayerNative.GetSoundcards().contains("ASIO") && FeatureFlags.isEnabled(18)) {
         UnderlinedLabel asioButton = new UnderlinedLabel();
         asioButton.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
         asioButton.addMouseListener(new AsioControlPanelListener(panel));
         asioButton.setText(panel.localizer.getString("setup/audio/jbutton[@id='show_asiocontrolpanel']/text"));
         soundcards.add(asioButton, "2,10");
      }

      container.addSection(this.soundcardsSection);
      this.audioEngineSection = new ThemedPanel(container);
      title = this.localizer.getString("setup/audio/jlabel[@id='audioengine']/label");
      this.audioEngineSection.setTitle(title.toUpperCase());
      ThemedPanel engine = this.audioEngineSection;
      // Engine rows pair a label row with a slider row, separated by 15-pixel gaps at rows 2, 5
      // and 8, and end with a 35-pixel bottom margin.
      double[][] engineLayout = new double[][]{{-2.0D, 15.0D, -1.0D}, {-2.0D, -2.0D, 15.0D, -2.0D, -2.0D, 15.0D, -2.0D, -2.0D, 15.0D, -2.0D, -2.0D, 35.0D}};
      engine.setLayout(new TableLayout(engineLayout));
      panel.bufferSizeLabel = new TextLabel();
      this.localizer.localize(panel.bufferSizeLabel, "setup/audio/jlabel[@id='buffer_size']");
      // The label carries the default from getAudioBufferSize(true); with a default of 10, for
      // example, it gains " (default: 10 MB)".
      panel.bufferSizeLabel.setText(panel.bufferSizeLabel.getText() + " (default: " + panel.preferences.getAudioBufferSize(true) + " MB)");
      // Constraint "0,0,2,0" spans columns 0 to 2 of row 0, so the label runs across the gap
      // column.
      engine.add(panel.bufferSizeLabel, "0,0,2,0");
      panel.bufferSizeSlider = new ScaledSlider(0);
      panel.bufferSizeSlider.setMinimum(1);
      panel.bufferSizeSlider.setMaximum(30);
      // The stored value is set before any change listener is attached, so building the panel does
      // not mark a restart as needed.
      panel.bufferSizeSlider.setValue(SystemPreferences.getInstance().getAudioBufferSize());
      panel.bufferSizeSlider.setSize(150, 50);
      panel.bufferSizeSlider.setLocation(50, 80);
      panel.bufferSizeSlider.setBackground(new Color(209, 215, 218));
      panel.bufferSizeSlider.setSnapToTicks(true);
      panel.bufferSizeSlider.setPaintTicks(true);
      panel.bufferSizeSlider.setPaintTrack(true);
      panel.bufferSizeSlider.setPaintLabels(true);
      // With snapping and a minor spacing of 1 the value stays a whole number from 1 to 30; a
      // major spacing of 5 puts labels at 1, 6, 11, 16, 21 and 26, because JSlider labels start at
      // the minimum.
      panel.bufferSizeSlider.setMinorTickSpacing(1);
      panel.bufferSizeSlider.setMajorTickSpacing(5);
      // The title captured here holds the default text but not the value, so
      // BufferSizeLabelListener can rebuild "title: value" on each change instead of appending
      // again.
      title = panel.bufferSizeLabel.getText();
      panel.bufferSizeLabel.setText(title + ": " + panel.bufferSizeSlider.getValue());
      // Two change listeners serve this slider: the panel itself flags a restart, and
      // BufferSizeLabelListener refreshes the label text.
      panel.bufferSizeSlider.addChangeListener(panel);
      panel.bufferSizeSlider.addMouseWheelListener(new BufferSizeWheelListener(panel));
      panel.bufferSizeSlider.addMouseListener(new BufferSizeResetListener(panel));
      panel.bufferSizeSlider.addChangeListener(new BufferSizeLabelListener(panel, title));
      engine.add(panel.bufferSizeSlider, "0,1,2,1");
      panel.streamBufferSizeLabel = new TextLabel();
      this.localizer.localize(panel.streamBufferSizeLabel, "setup/audio/jlabel[@id='stream_buffer_size']");
      panel.streamBufferSizeLabel.setText(panel.streamBufferSizeLabel.getText() + " (default: " + panel.preferences.getAudioStreamBufferSize(true) + ")");
      engine.add(panel.streamBufferSizeLabel, "0,3,2,3");
      panel.streamBufferSizeSlider = new ScaledSlider(0);
      // Snapping with a minor spacing of 256 from the minimum 1024 keeps values at 1024, 1280,
      // 1536 and so on up to 8192; no labels are painted for this slider.
      panel.streamBufferSizeSlider.setMinimum(1024);
      panel.streamBufferSizeSlider.setMaximum(8192);
      panel.streamBufferSizeSlider.setValue(SystemPreferences.getInstance().getAudioStreamBufferSize());
      panel.streamBufferSizeSlider.setBackground(new Color(209, 215, 218));
      panel.streamBufferSizeSlider.setSnapToTicks(true);
      panel.streamBufferSizeSlider.setPaintTicks(true);
      panel.streamBufferSizeSlider.setPaintTrack(true);
      panel.streamBufferSizeSlider.setPaintLabels(false);
      panel.streamBufferSizeSlider.setMinorTickSpacing(256);
      panel.streamBufferSizeSlider.setMajorTickSpacing(1024);
      title = panel.streamBufferSizeLabel.getText();
      panel.streamBufferSizeLabel.setText(title + ": " + panel.streamBufferSizeSlider.getValue());
      panel.streamBufferSizeSlider.addMouseWheelListener(new StreamBufferSizeWheelListener(panel));
      panel.streamBufferSizeSlider.addMouseListener(new StreamBufferSizeResetListener(panel));
      panel.streamBufferSizeSlider.addChangeListener(panel);
      panel.streamBufferSizeSlider.addChangeListener(new StreamBufferSizeLabelListener(panel, title));
      engine.add(panel.streamBufferSizeSlider, "0,4,2,4");
      panel.dspBufferSizeLabel = new TextLabel();
      this.localizer.localize(panel.dspBufferSizeLabel, "setup/audio/jlabel[@id='dsp_buffer_size']");
      panel.dspBufferSizeLabel.setText(panel.dspBufferSizeLabel.getText() + " (default: " + panel.preferences.getAudioDSPBufferSize(true) + ")");
      engine.add(panel.dspBufferSizeLabel, "0,6,2,6");
      panel.dspBufferSizeSlider = new ScaledSlider(0);
      // Snapped to steps of 128 between 512 and 2048, with labels at 512, 1024, 1536 and 2048.
      panel.dspBufferSizeSlider.setMinimum(512);
      panel.dspBufferSizeSlider.setMaximum(2048);
      panel.dspBufferSizeSlider.setValue(SystemPreferences.getInstance().getAudioDSPBufferSize());
      panel.dspBufferSizeSlider.setBackground(new Color(209, 215, 218));
      panel.dspBufferSizeSlider.setSnapToTicks(true);
      panel.dspBufferSizeSlider.setPaintTicks(true);
      panel.dspBufferSizeSlider.setPaintTrack(true);
      panel.dspBufferSizeSlider.setPaintLabels(true);
      panel.dspBufferSizeSlider.setMinorTickSpacing(128);
      panel.dspBufferSizeSlider.setMajorTickSpacing(512);
      title = panel.dspBufferSizeLabel.getText();
      panel.dspBufferSizeLabel.setText(title + ": " + panel.dspBufferSizeSlider.getValue());
      panel.dspBufferSizeSlider.addMouseWheelListener(new DspBufferSizeWheelListener(panel));
      panel.dspBufferSizeSlider.addMouseListener(new DspBufferSizeResetListener(panel));
      panel.dspBufferSizeSlider.addChangeListener(panel);
      panel.dspBufferSizeSlider.addChangeListener(new DspBufferLabelListener(panel, title));
      engine.add(panel.dspBufferSizeSlider, "0,7,2,7");
      panel.dspBufferCountLabel = new TextLabel();
      this.localizer.localize(panel.dspBufferCountLabel, "setup/audio/jlabel[@id='dsp_buffer_count']");
      panel.dspBufferCountLabel.setText(panel.dspBufferCountLabel.getText() + " (default: " + panel.preferences.getAudioDSPBufferCount(true) + ")");
      engine.add(panel.dspBufferCountLabel, "0,9,2,9");
      panel.dspBufferCountSlider = new ScaledSlider(0);
      // Count from 2 to 16 in steps of 1, with labels at 2, 6, 10 and 14.
      panel.dspBufferCountSlider.setMinimum(2);
      panel.dspBufferCountSlider.setMaximum(16);
      panel.dspBufferCountSlider.setValue(SystemPreferences.getInstance().getAudioDSPBufferCount());
      panel.dspBufferCountSlider.setBackground(new Color(209, 215, 218));
      panel.dspBufferCountSlider.setSnapToTicks(true);
      panel.dspBufferCountSlider.setPaintTicks(true);
      panel.dspBufferCountSlider.setPaintTrack(true);
      panel.dspBufferCountSlider.setPaintLabels(true);
      panel.dspBufferCountSlider.setMinorTickSpacing(1);
      panel.dspBufferCountSlider.setMajorTickSpacing(4);
      title = panel.dspBufferCountLabel.getText();
      panel.dspBufferCountLabel.setText(title + ": " + panel.dspBufferCountSlider.getValue());
      panel.dspBufferCountSlider.addMouseWheelListener(new DspBufferCountWheelListener(panel));
      panel.dspBufferCountSlider.addMouseListener(new DspBufferCountResetListener(panel));
      panel.dspBufferCountSlider.addChangeListener(panel);
      panel.dspBufferCountSlider.addChangeListener(new BufferCountLabelListener(panel, title));
      engine.add(panel.dspBufferCountSlider, "0,10,2,10");
      container.addSection(this.audioEngineSection);
      // The engine section starts expanded or collapsed according to the stored show-parameters
      // preference, which discardChanges writes back.
      this.audioEngineSection.setCollapsed(!SystemPreferences.getInstance().isShowAudioEngineParams());
      this.add(container, "Center");
   }

   /**
    * Writes all four slider values, the engine section's expanded state and the chosen sound
    * system id into preferences, then saves soundcard choices only for combos whose selection
    * differs from the index recorded by reloadSoundcards.
    */
   @Override
   public final void discardChanges() {
      AudioSetupPanel panel = this;
      boolean soundcardSettingsChanged = false;
      panel.preferences.setAudioBufferSize(panel.bufferSizeSlider.getValue());
      panel.preferences.setAudioStreamBufferSize(panel.streamBufferSizeSlider.getValue());
      panel.preferences.setAudioDSPBufferSize(panel.dspBufferSizeSlider.getValue());
      panel.preferences.setAudioDSPBufferCount(panel.dspBufferCountSlider.getValue());
      panel.preferences.setShowAudioEngineParams(!panel.audioEngineSection.isCollapsed());
      SoundSystem selectedItem = (SoundSystem)panel.soundSystemCombo.getSelectedItem();
      SystemPreferences preferences = panel.preferences;
      preferences.setAudioSoundSystem(selectedItem.id);
      // Main and monitor are saved together for each player: if player 1's main goes from the
      // recorded 0 to 2 while the monitor stays at 1, setPlayerSoundcards(1, 2, 1) is called.
      if (panel.player1MainCombo.getSelectedIndex() != panel.player1MainIndex || panel.player1MonitorCombo.getSelectedIndex() != panel.player1MonitorIndex) {
         soundcardSettingsChanged = true;
         panel.preferences.setPlayerSoundcards(1, panel.player1MainCombo.getSelectedIndex(), panel.player1MonitorCombo.getSelectedIndex());
      }

      if (panel.player2MainCombo.getSelectedIndex() != panel.player2MainIndex || panel.player2MonitorCombo.getSelectedIndex() != panel.player2MonitorIndex) {
         soundcardSettingsChanged = true;
         panel.preferences.setPlayerSoundcards(2, panel.player2MainCombo.getSelectedIndex(), panel.player2MonitorCombo.getSelectedIndex());
      }

      if (panel.samplerCombo.getSelectedIndex() != panel.samplerIndex) {
         soundcardSettingsChanged = true;
         panel.preferences.setSamplePlayerSoundcard(panel.samplerCombo.getSelectedIndex());
      }

      // previewPlayerIndex is -1 before the first reload, so choosing any entry then counts as a
      // change.
      if (panel.previewPlayerCombo.getSelectedIndex() != panel.previewPlayerIndex) {
         soundcardSettingsChanged = true;
         panel.preferences.setPreviewPlayerSoundcard(panel.previewPlayerCombo.getSelectedIndex());
         // The combo is then re-selected to the index the preferences now report.
         selectIndexSafely(panel.previewPlayerCombo, panel.preferences.getPreviewPlayerSoundcard());
      }

      ArrayList channels = AudioDriver.getInstance().getPlayers();
      if (soundcardSettingsChanged) {
         Iterator iterator = channels.iterator();

         // re-route every player to its newly chosen soundcards on the event thread
         while(iterator.hasNext()) {
            ControlParent channel = (ControlParent)iterator.next();
            // The Thread is never started; invokeLater only calls its run method on the event
            // thread, where PlayerSoundcardApplier reads the indices saved above.
            PlayerSoundcardApplier applier = new PlayerSoundcardApplier(panel, channel);
            Thread thread = new Thread(applier);
            SwingUtilities.invokeLater(thread);
         }

         // The sampler soundcard is passed to FeatureFlags from preferences, not from the combo.
         FeatureFlags.setSamplePlayerSoundcard(panel.preferences.getSamplePlayerSoundcard());
         // Reloading re-reads the saved indices as the new baseline, so calling this again without
         // further edits finds no change.
         panel.reloadSoundcards();
      }

      // restartNeeded is not cleared here; apply and setVisible clear it.
      if (panel.restartNeeded) {
         String title = panel.localizer.getString("setup/dialogs/dialog[@id='restart_um']/title");
         String message = panel.localizer.getString("setup/dialogs/dialog[@id='restart_um']/message");
         WindowUtils.showMessage(panel.getParent(), message, title);
      }

   }

   /**
    * Loads stored values into the controls. Setting slider values fires their change listeners,
    * which refresh the labels and set restartNeeded, so the flag is cleared last; reloadSoundcards
    * also refreshes the soundcard combos and their baseline indices.
    */
   @Override
   public final void apply() {
      this.bufferSizeSlider.setValue(this.preferences.getAudioBufferSize());
      this.streamBufferSizeSlider.setValue(this.preferences.getAudioStreamBufferSize());
      this.dspBufferSizeSlider.setValue(this.preferences.getAudioDSPBufferSize());
      this.dspBufferCountSlider.setValue(this.preferences.getAudioDSPBufferCount());
      this.audioEngineSection.setCollapsed(!this.preferences.isShowAudioEngineParams());
      this.reloadSoundcards();
      this.restartNeeded = false;
   }

   // selects the given index, falling back to the first entry if it is out of range
   private static void selectIndexSafely(JComboBox box, int i) {
      int itemCount = box.getItemCount();
      // A negative index passes this check: JComboBox treats -1 as clearing the selection and
      // throws for anything lower. With 3 items, for example, index 5 selects entry 0, and with no
      // items nothing is selected.
      if (i < itemCount) {
         box.setSelectedIndex(i);
      } else if (itemCount > 0) {
         box.setSelectedIndex(0);
      }
   }

   /**
    * Fills every soundcard combo from the first player's soundcard names and selects the stored
    * choices, so the player list must not be empty or get(0) throws.
    */
   final void reloadSoundcards() {
      ControlParent player = (ControlParent)AudioDriver.getInstance().getPlayers().get(0);
      String[] soundcards = player.getSoundcardNames();
      int audioSoundSystem = this.preferences.getAudioSoundSystem();
      int selectedIndex = 0;
      int position = 0;
      SoundSystem[] soundSystems = SoundSystem.getAll();
      int count = soundSystems.length;

      // Finds the position of the stored sound system id in SoundSystem.getAll() order; a match at
      // the third entry gives 2, and with no match position 0 is kept.
      for(int index = 0; index < count; ++index) {
         SoundSystem soundSystem = soundSystems[index];
         if (soundSystem.id == audioSoundSystem) {
            selectedIndex = position;
            break;
         }

         ++position;
      }

      selectIndexSafely(this.soundSystemCombo, selectedIndex);
      // On the first call the listener is attached only after the selection above, so that initial
      // selection does not set restartNeeded.
      this.soundSystemCombo.addItemListener(new SoundSystemListener(this));
      // Each combo gets its own model instance, because a shared Swing combo model would share one
      // selection across all six combos.
      this.player1MainCombo.setModel(new LabelledComboModel(soundcards));
      this.player1MonitorCombo.setModel(new LabelledComboModel(soundcards));
      this.player2MainCombo.setModel(new LabelledComboModel(soundcards));
      this.player2MonitorCombo.setModel(new LabelledComboModel(soundcards));
      this.samplerCombo.setModel(new LabelledComboModel(soundcards));
      this.previewPlayerCombo.setModel(new LabelledComboModel(soundcards));
      // Each stored index becomes the baseline for discardChanges before selectIndexSafely applies
      // it, so a stored index beyond the list stays the baseline even though entry 0 is shown.
      this.player1MainIndex = this.preferences.getPlayerMainSoundcard(1);
      selectIndexSafely(this.player1MainCombo, this.player1MainIndex);
      this.player1MonitorIndex = this.preferences.getPlayerMonitorSoundcard(1);
      selectIndexSafely(this.player1MonitorCombo, this.player1MonitorIndex);
      this.player2MainIndex = this.preferences.getPlayerMainSoundcard(2);
      selectIndexSafely(this.player2MainCombo, this.player2MainIndex);
      this.player2MonitorIndex = this.preferences.getPlayerMonitorSoundcard(2);
      selectIndexSafely(this.player2MonitorCombo, this.player2MonitorIndex);
      this.samplerIndex = this.preferences.getSamplePlayerSoundcard();
      selectIndexSafely(this.samplerCombo, this.samplerIndex);
      this.previewPlayerIndex = this.preferences.getPreviewPlayerSoundcard();
      selectIndexSafely(this.previewPlayerCombo, this.previewPlayerIndex);
   }

   @Override
   public final void setVisible(boolean b) {
      // Showing or hiding the page clears the restart flag before the base class handles the
      // visibility change.
      this.restartNeeded = false;
      super.setVisible(b);
   }

   // any audio engine parameter change takes effect only after a restart
   public final void stateChanged(ChangeEvent event) {
      // Registered on all four engine sliders, so any value change, including a right-click reset,
      // marks a restart as needed.
      this.restartNeeded = true;
   }
}
