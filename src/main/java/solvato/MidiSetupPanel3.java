/*
 * Builds a MIDI options page with three sections: a picker of supported controllers, a manual
 * section for choosing a system device and a mapping type, and a config section that hosts a
 * controller-specific SettingsPanel. addDeviceItems fills the picker and binds detected system
 * inputs to the icons whose name pattern they match. DeviceItemListener answers each pick by
 * calling createControllerPanel and discardChanges. discardChanges writes the picker index, input
 * device and receiver class to MidiPreferences, and apply and loadSettings read them back. Saving,
 * loading and every picker entry after the no-device one depend on FeatureFlags.hasEdition(4).
 */
package solvato;

import com.solvato.midi.denonhc4500.MidiConfigDialog_DenonHC4500;
import com.solvato.midi.denonhc4500.MidiReceiver_DenonHC4500;
import com.solvato.preferences.midi.MidiPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.swing.DefaultComboBoxModel;

public final class MidiSetupPanel3 extends OptionsPanelBase
{
   /**
    * Read by loadSettings and written by discardChanges; the combo indexes stored here are
    * positions in the combos as built in this class.
    */
   private MidiPreferences prefs;
   private MidiManager deviceManager;
   private SafeComboBox deviceCombo;
   private ComponentFactory translator = ComponentFactory.getInstance();
   private ThemedPanel configPanel;
   /**
    * The panel currently placed inside configPanel, or null before one is built. discardChanges
    * calls apply on it and loadSettings calls readState on it.
    */
   private SettingsPanel controllerPanel;
   /**
    * Lists one item per system input device; its selection replaces the picker entry when the
    * manual entry is saved.
    */
   private SafeComboBox manualDeviceCombo;
   private SafeComboBox mapCombo;
   /**
    * Package-visible because DeviceItemListener shows and hides it.
    */
   ThemedPanel manualPanel;

   @Override
   public final void refresh()
   {
   }

   public MidiSetupPanel3()
   {
      Logger.getLogger(this.getClass().getName());
      deviceManager = MidiManager.getInstance();
      new MidiDeviceRadioPanel(deviceManager);
      prefs = MidiPreferences.getInstance();
      startWorker();
   }

   /** build the screen layout */
   @Override
   protected final void buildContent()
   {
      setLayout(new BorderLayout());

      SectionContainer sectionContainer = new SectionContainer();

      ThemedPanel devicePanel;
      (devicePanel = new ThemedPanel(sectionContainer)).setTitle(translator.getText("setup/midi/jlabel[@id='midi_device']/label"));
      // Without the edition checked by hasEdition(4), each section title gets an upper-cased
      // edition note appended and the picker is disabled.
      if(!FeatureFlags.hasEdition(4))
      {
         devicePanel.setTitle(devicePanel.getTitle() + " (ONLY " + ("MixDesk Pro").toUpperCase() + ")");
      }
      devicePanel.setCollapsed(false);
      sectionContainer.add(devicePanel);

      // Hidden at first; DeviceItemListener shows it only while the manual entry is picked.
      manualPanel = new ThemedPanel(sectionContainer);
      manualPanel.setVisible(false);
      manualPanel.setTitle(translator.getText("setup/midi/jlabel[@id='midi_manual_choice']/label"));
      if(!FeatureFlags.hasEdition(4))
      {
         manualPanel.setTitle(manualPanel.getTitle() + " (ONLY " + ("MixDesk Pro").toUpperCase() + ")");
      }
      manualPanel.setCollapsed(false);
      sectionContainer.add(manualPanel);
      // Fills manualDeviceCombo and mapCombo, which loadSettings and discardChanges read, so it
      // must run before either of them.
      buildManualPanel(manualPanel);

      configPanel = new ThemedPanel(sectionContainer);
      configPanel.setTitle(translator.getText("setup/midi/jlabel[@id='midi_configuration']/label"));
      if(!FeatureFlags.hasEdition(4))
      {
         configPanel.setTitle(configPanel.getTitle() + " (ONLY " + ("MixDesk Pro").toUpperCase() + ")");
      }
      configPanel.setCollapsed(false);
      sectionContainer.add(configPanel);

      // TableLayout sizes: -3 is minimum and -1 is fill for the two columns, and -2 is preferred
      // for the single row. The constraint "0,0,1,0" makes the combo span both columns of row 0.
      devicePanel.setLayout(new TableLayout(new double[][]{new double[]{-3.0, -1.0}, new double[]{-2.0}}));
      new MidiDeviceIcon(MidiPreferences.getInstance().getMidiInputDevice());
      deviceCombo = new SafeComboBox();
      if(!FeatureFlags.hasEdition(4))
      {
         deviceCombo.setEnabled(false);
      }
      DeviceCellRenderer midiDeviceRenderer = new DeviceCellRenderer();
      deviceCombo.setRenderer(midiDeviceRenderer);
      // Items are added before the listener is registered, so filling the combo does not reach
      // DeviceItemListener. loadSettings runs after registration, so a selection it makes can
      // reach DeviceItemListener and, through it, discardChanges.
      addDeviceItems();
      deviceCombo.addItemListener(new DeviceItemListener(this));
      devicePanel.add(deviceCombo, "0,0,1,0");

      add(sectionContainer, BorderLayout.CENTER);
      loadSettings();

      // The picker is set again after loadSettings: enabled only when the edition is present.
      if(!FeatureFlags.hasEdition(4))
      {
         deviceCombo.setEnabled(false);
      }
      else
      {
         deviceCombo.setEnabled(true);
         ((MidiDeviceIcon) deviceCombo.getSelectedItem()).getDevice();
      }
   }

   /** add icons of supported devices */
   private void addDeviceItems()
   {
      // The no-device icon is first and loads its normal image at once. With the edition, fifteen
      // more icons follow, so a saved index of 6 selects bcd2000 and 15 selects the manual entry.
      // Changing this order changes what stored picker indexes select.
      MidiDeviceIcon noDeviceIcon;
      (noDeviceIcon = new MidiDeviceIcon(MidiActionReceiver.noDeviceLabel)).setImageUrl(this.getClass().getResource("/res/pics/midi/use_no_mididevice.png"));
      noDeviceIcon.setHoverImageUrl(this.getClass().getResource("/res/pics/midi/use_no_mididevice.png"));
      noDeviceIcon.loadImage();
      deviceCombo.addItem(noDeviceIcon);
      if(FeatureFlags.hasEdition(4))
      {
         MidiDeviceIcon herculesMk2Icon;
         (herculesMk2Icon = new MidiDeviceIcon("hercules_mk2")).setImageUrl(this.getClass().getResource("/res/pics/midi/hercules_mk2_connected.png"));
         herculesMk2Icon.setHoverImageUrl(this.getClass().getResource("/res/pics/midi/hercules_mk2_not_connected.png"));
         // Here each device icon loads only its hover image. Its normal image is loaded in the
         // matching loop below, and only if a system device is bound to it.
         herculesMk2Icon.loadHoverImage();
         deviceCombo.addItem(herculesMk2Icon);
         MidiDeviceIcon herculesMk1Icon;
         (herculesMk1Icon = new MidiDeviceIcon(HerculesConsoleReceiver.DEVICE_KEY)).setImageUrl(this.getClass().getResource("/res/pics/midi/hercules_mk1_connected.png"));
         herculesMk1Icon.setHoverImageUrl(this.getClass().getResource("/res/pics/midi/hercules_mk1_not_connected.png"));
         herculesMk1Icon.loadHoverImage();
         deviceCombo.addItem(herculesMk1Icon);
         MidiDeviceIcon herculesControlDjMp3Icon;
         (herculesControlDjMp3Icon = new MidiDeviceIcon("hercules_control_dj_mp3")).setImageUrl(this.getClass().getResource("/res/pics/midi/hercules_control_dj_connected.png"));
         herculesControlDjMp3Icon.setHoverImageUrl(this.getClass().getResource("/res/pics/midi/hercules_control_dj_not_connected.png"));
         herculesControlDjMp3Icon.loadHoverImage();
         deviceCombo.addItem(herculesControlDjMp3Icon);
         MidiDeviceIcon herculesControlDjMP3E2;
         (herculesControlDjMP3E2 = new MidiDeviceIcon("hercules_control_dj_mp3_e2")).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/hercules_e2_not_connected.png"));
         herculesControlDjMP3E2.setImageUrl(this.getClass().getResource("/res/pics/midi/hercules_e2_connected.png"));
         herculesControlDjMP3E2.loadHoverImage();
         deviceCombo.addItem(herculesControlDjMP3E2);
         MidiDeviceIcon herculesRmxIcon;
         (herculesRmxIcon = new MidiDeviceIcon("hercules_dj_console_rmx")).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/hercules_rmx_not_connected.png"));
         herculesRmxIcon.setImageUrl(this.getClass().getResource("/res/pics/midi/hercules_rmx_connected.png"));
         herculesRmxIcon.loadHoverImage();
         deviceCombo.addItem(herculesRmxIcon);
         MidiDeviceIcon bcd2000;
         (bcd2000 = new MidiDeviceIcon("bcd2000")).setImageUrl(this.getClass().getResource("/res/pics/midi/bcd2000_connected.png"));
         bcd2000.setHoverImageUrl(this.getClass().getResource("/res/pics/midi/bcd2000_not_connected.png"));
         bcd2000.loadHoverImage();
         deviceCombo.addItem(bcd2000);
         MidiDeviceIcon bcd3000;
         (bcd3000 = new MidiDeviceIcon("bcd3000")).setImageUrl(this.getClass().getResource("/res/pics/midi/bcd3000_connected.png"));
         bcd3000.setHoverImageUrl(this.getClass().getResource("/res/pics/midi/bcd3000_not_connected.png"));
         bcd3000.loadHoverImage();
         deviceCombo.addItem(bcd3000);
         MidiDeviceIcon eksXp10;
         (eksXp10 = new MidiDeviceIcon("eks_xp10")).setImageUrl(this.getClass().getResource("/res/pics/midi/eks_xp10_connected.png"));
         eksXp10.setHoverImageUrl(this.getClass().getResource("/res/pics/midi/eks_xp10_not_connected.png"));
         eksXp10.loadHoverImage();
         deviceCombo.addItem(eksXp10);
         MidiDeviceIcon maudioXponent;
         (maudioXponent = new MidiDeviceIcon("maudio_xponent")).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/maudio_xponent_not_connected.png"));
         maudioXponent.setImageUrl(this.getClass().getResource("/res/pics/midi/maudio_xponent_connected.png"));
         maudioXponent.loadHoverImage();
         deviceCombo.addItem(maudioXponent);
         MidiDeviceIcon denonHc4500;
         (denonHc4500 = new MidiDeviceIcon("denon_hc4500")).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/denon_hc4500_win_disconnected.png"));
         denonHc4500.setImageUrl(this.getClass().getResource("/res/pics/midi/denon_hc4500_win_connected.png"));
         denonHc4500.loadHoverImage();
         deviceCombo.addItem(denonHc4500);
         MidiDeviceIcon aaDp2Icon;
         (aaDp2Icon = new MidiDeviceIcon("aa_dp2")).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/aa_dp2_not_connected.png"));
         aaDp2Icon.setImageUrl(this.getClass().getResource("/res/pics/midi/aa_dp2_connected.png"));
         aaDp2Icon.loadHoverImage();
         deviceCombo.addItem(aaDp2Icon);
         MidiDeviceIcon numarkTotalControlIcon;
         (numarkTotalControlIcon = new MidiDeviceIcon("numark_total_control")).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/numark_totalcontrol_not_connected.png"));
         numarkTotalControlIcon.setImageUrl(this.getClass().getResource("/res/pics/midi/numark_totalcontrol_connected.png"));
         numarkTotalControlIcon.loadHoverImage();
         deviceCombo.addItem(numarkTotalControlIcon);
         MidiDeviceIcon aaRadius1000;
         (aaRadius1000 = new MidiDeviceIcon("aa_radius1000")).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/aa_radius1000_not_connected.png"));
         aaRadius1000.setImageUrl(this.getClass().getResource("/res/pics/midi/aa_radius1000_connected.png"));
         aaRadius1000.loadHoverImage();
         deviceCombo.addItem(aaRadius1000);
         MidiDeviceIcon reloop;
         (reloop = new MidiDeviceIcon("reloop")).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/reloop_dj_not_connected.png"));
         reloop.setImageUrl(this.getClass().getResource("/res/pics/midi/reloop_dj_connected.png"));
         reloop.loadHoverImage();
         deviceCombo.addItem(reloop);
         MidiDeviceIcon virtualNoteIcon;
         (virtualNoteIcon = new MidiDeviceIcon("bome_mt_out")).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/hercules_mk2_not_connected.png"));
         virtualNoteIcon.setImageUrl(this.getClass().getResource("/res/pics/midi/bome_miditranslator_connected.png"));
         virtualNoteIcon.loadHoverImage();
         MidiDeviceIcon otherDeviceIcon;
         (otherDeviceIcon = new MidiDeviceIcon(MidiActionReceiver.manualLabel)).setHoverImageUrl(this.getClass().getResource("/res/pics/midi/other_device.png"));
         otherDeviceIcon.loadHoverImage();
         deviceCombo.addItem(otherDeviceIcon);

         // Each system input device is bound to the first icon, in combo order, whose device-name
         // pattern matches the device's lower-cased, trimmed name. A device that matches no icon
         // stays unbound. A later device that matches the same icon replaces the earlier binding.
         ArrayList<MidiDevice> inputDevices = MidiManager.getInputDevices();
         Iterator<MidiDevice> nameToCheckIterator = inputDevices.iterator();
         while(nameToCheckIterator.hasNext())
         {
            MidiDevice nextDevice = nameToCheckIterator.next();
            MidiDevice.Info midiDeviceInfo = nextDevice.getDeviceInfo();
            // Lower-casing and trimming first means a name such as " ABC " is tested as "abc".
            String nameToCheck = midiDeviceInfo.getName().toLowerCase().trim();
            for(int index = 0; index < deviceCombo.getItemCount(); ++index)
            {
               MidiDeviceIcon midiDeviceIcon = (MidiDeviceIcon) deviceCombo.getItemAt(index);
               String startString = midiDeviceIcon.getDeviceName();
               midiDeviceIcon.getKey().equals("numark_total_control");
               // the icon's device name is a pattern for the system device name
               if(nameToCheck.matches(startString))
               {
                  midiDeviceIcon.loadImage();
                  midiDeviceIcon.setDevice(nextDevice);
                  // Stops at the first match, so one device binds to at most one icon.
                  break;
               }
            }
         }
      }
   }

   private void buildManualPanel(ThemedPanel manualPanel)
   {
      double[][] matrix;
      // Columns are preferred width, a 10-pixel gap and fill; the two rows take preferred height.
      // Labels sit in column 0 and combos in column 2.
      manualPanel.setLayout(new TableLayout(matrix = new double[][]{new double[]{-2.0, 10.0, -1.0}, new double[]{-2.0, -2.0}}));
      TextLabel devLabel = new TextLabel(translator.getText("setup/midi/jlabel[@id='midi_device']/label"));
      manualPanel.add(devLabel, "0,0");
      manualDeviceCombo = new SafeComboBox();
      MidiManager.getInstance();
      ArrayList<MidiDevice> inputDevices = MidiManager.getInputDevices();
      ArrayList<MidiDeviceItem> deviceItems = new ArrayList<MidiDeviceItem>(inputDevices.size());
      Iterator<MidiDevice> deviceIterator = inputDevices.iterator();

      while (deviceIterator.hasNext())
      {
         MidiDevice device = deviceIterator.next();
         // Every item carries the manual key. So when discardChanges substitutes this item for the
         // picker entry, its key dispatch still reaches the manual branch.
         MidiDeviceItem deviceItem = new MidiDeviceItem(MidiActionReceiver.manualLabel);
         deviceItem.device = device;
         deviceItems.add(deviceItem);
      }
      // Items follow the order of getInputDevices, and the manual device index saved by
      // discardChanges refers to that order.
      manualDeviceCombo.setModel(new DeviceComboBoxModel(deviceItems));
      manualPanel.add(manualDeviceCombo, "2,0");
      TextLabel mapMethodLabel = new TextLabel(translator.getText("setup/midi/jlabel[@id='midi_configuration']/label"));
      manualPanel.add(mapMethodLabel, "0,1");
      mapCombo = new SafeComboBox();
      // The choices come from MidiReceiverType.getAll(); discardChanges saves the chosen type's
      // receiver class and its index.
      mapCombo.setModel(new DefaultComboBoxModel<MidiReceiverType>(MidiReceiverType.getAll()));
      manualPanel.add(mapCombo, "2,1");
   }

   /**
    * Picks a SettingsPanel class from the entry's key, initialises it and swaps it into
    * configPanel in place of the previous one. For example, "bcd3000" fails the Hercules test and
    * then the bcd2000/bcd3000 test, so it falls to the else branch and gets a MidiSetupPanel.
    */
   void createControllerPanel(MidiDeviceEntry selectedDevice)
   {
      SettingsPanel currentPanel = null;
      // A null entry, which DeviceItemListener passes for the manual entry, returns here and
      // leaves configPanel unchanged.
      if(selectedDevice == null)
      {
         return;
      }
      if(selectedDevice == null && this.controllerPanel != null)
      {
         this.configPanel.remove(this.controllerPanel);
         return;
      }
      else
      {
         SettingsPanel controllerPanel;
         // These three Hercules keys get HerculesSwapPitchVolumePanel, the same class the RMX key
         // gets below.
         if(!(selectedDevice.getKey().equals(HerculesConsoleReceiver.DEVICE_KEY)) &&
                 !(selectedDevice.getKey().equals("hercules_mk2")) &&
                 !(selectedDevice.getKey().equals("hercules_control_dj_mp3")))
         {
            if(selectedDevice.getKey().equals("eks_xp10"))
            {
               controllerPanel = new PitchOffsetSettingsPanel();
               currentPanel = controllerPanel;
            }
            else if(!(selectedDevice.getKey().equals("bcd2000")) &&
                    !(selectedDevice.getKey().equals("bcd3000")))
            {
               // A key that none of these tests match, such as hercules_control_dj_mp3_e2, leaves
               // currentPanel null.
               if(selectedDevice.getKey().equals("numark_total_control"))
               {
                  controllerPanel = new TotalControlPreferencesPanel();
                  currentPanel = controllerPanel;
               }
               else if(selectedDevice.getKey().equals("maudio_xponent"))
               {
                  controllerPanel = new MidiSetupPanel2();
                  currentPanel = controllerPanel;
               }
               else if(selectedDevice.getKey().equals("denon_hc4500"))
               {
                  controllerPanel = new MidiConfigDialog_DenonHC4500();
                  currentPanel = controllerPanel;
               }
               else if(selectedDevice.getKey().equals("aa_dp2"))
               {
                  controllerPanel = new DP2PitchButtonsPanel();
                  currentPanel = controllerPanel;
               }
               else if(selectedDevice.getKey().equals("aa_radius1000"))
               {
                  controllerPanel = new Radius1000PitchButtonsPanel();
                  currentPanel = controllerPanel;
               }
               else if(selectedDevice.getKey().equals("reloop"))
               {
                  controllerPanel = new ReloopPanel();
                  currentPanel = controllerPanel;
               }
               else if(selectedDevice.getKey().equals("hercules_dj_console_rmx"))
               {
                  controllerPanel = new HerculesSwapPitchVolumePanel();
                  currentPanel = controllerPanel;
               }
            }
            else
            {
               controllerPanel = new MidiSetupPanel();
               currentPanel = controllerPanel;
            }
         }
         else
         {
            controllerPanel = new HerculesSwapPitchVolumePanel();
            currentPanel = controllerPanel;
         }

         if(currentPanel != null)
         {
            // init runs before the panel is added, so it is set up before it appears.
            currentPanel.init();
         }
         // The old panel is removed even when no new panel was built; in that case the field still
         // refers to the removed panel.
         if(this.controllerPanel != null)
         {
            this.configPanel.remove(this.controllerPanel);
         }

         if(currentPanel != null)
         {
            // revalidate makes the container lay out again, so the swapped-in panel appears
            // without a resize.
            this.configPanel.add(currentPanel);
            this.configPanel.revalidate();
            this.controllerPanel = currentPanel;
            // Without the edition, the new panel is shown but disabled.
            if(!FeatureFlags.hasEdition(4))
            {
               currentPanel.setEnabled(false);
               return;
            }
            currentPanel.setEnabled(true);
         }

      }
   }

   /** actually, this is the save() routine */
   @Override
   public final void discardChanges()
   {
     if(FeatureFlags.hasEdition(4))
     {
         // loadSettings restores this position by index; see the item order in addDeviceItems.
         prefs.midi_setMidiDeviceIndex(deviceCombo.getSelectedIndex());
         MidiDeviceEntry selectedDevice = (MidiDeviceEntry) deviceCombo.getSelectedItem();
         // For the manual entry, the chosen system-device item is saved instead; that item carries
         // the manual key too. It is null when the manual combo has no selection, for example when
         // no input devices exist, and then both preferences are cleared.
         if(selectedDevice.getKey().equals(MidiActionReceiver.manualLabel))
         {
            selectedDevice = (MidiDeviceEntry) this.manualDeviceCombo.getSelectedItem();
         }
         if(selectedDevice == null)
         {
            prefs.setMidiInputDevice(null);
            prefs.setMidiController(null);
            return;
         }
         else
         {

            MidiDevice device = selectedDevice.getDevice();
            prefs.setMidiInputDevice(device);
            selectedDevice.getDisplayName();
            String selectedKey;
            // String.matches treats each key as a regular expression over the whole string. The
            // literal keys here contain only letters, digits and underscores, so each matches only
            // the identical key.
            if((selectedKey = selectedDevice.getKey()).matches(HerculesConsoleReceiver.DEVICE_KEY))
            {
               prefs.setMidiController(HerculesConsoleReceiver.class);
            }
            else if(selectedKey.matches("hercules_mk2"))
            {
               prefs.setMidiController(HerculesConsoleMk2Receiver.class);
            }
            else if(selectedKey.matches("hercules_control_dj_mp3"))
            {
               prefs.setMidiController(HerculesControlDjMp3Controller.class);
            }
            else if(selectedKey.matches("hercules_dj_console_rmx"))
            {
               prefs.setMidiController(MidiReceiver.class);
            }
            else if(selectedKey.matches("hercules_control_dj_mp3_e2"))
            {
               prefs.setMidiController(HerculesControlReceiver.class);
            }
            else if(selectedKey.matches("bcd2000"))
            {
               prefs.setMidiController(BCD2000Receiver.class);
            }
            else if(selectedKey.matches("bcd3000"))
            {
               prefs.setMidiController(BCD3000Receiver.class);
            }
            else if(selectedKey.matches("eks_xp10"))
            {
               prefs.setMidiController(EksXp10Controller.class);
            }
            else if(selectedKey.matches("maudio_xponent"))
            {
               prefs.setMidiController(MaudioXponentController.class);
            }
            else if(selectedKey.matches("numark_total_control"))
            {
               prefs.setMidiController(NumarkTotalControlController.class);
            }
            else if(selectedKey.matches("denon_hc4500"))
            {
               prefs.setMidiController(MidiReceiver_DenonHC4500.class);
            }
            else if(selectedKey.matches("aa_dp2"))
            {
               prefs.setMidiController(AaDp2Controller.class);
            }
            else if(selectedKey.matches("aa_radius1000"))
            {
               prefs.setMidiController(Radius1000Controller3.class);
            }
            else if(selectedKey.matches("reloop"))
            {
               prefs.setMidiController(RelooReceiver.class);
            }
            else if(selectedKey.matches(MidiActionReceiver.manualLabel))
            {
               // The receiver class comes from the chosen mapping type, and both manual combo
               // indexes are stored so loadSettings can restore them.
               MidiReceiverType mapType = (MidiReceiverType) this.mapCombo.getSelectedItem();
               prefs.setMidiController(mapType.getReceiverClass());
               // createControllerPanel is called again at the end of the method for the same
               // entry.
               createControllerPanel(selectedDevice);

               prefs.midi_setManualMidiDeviceIndex(manualDeviceCombo.getSelectedIndex());
               prefs.midi_setManualMidiMapIndex(mapCombo.getSelectedIndex());
            }
            else
            {
               // Any key not matched above clears the controller class.
               selectedKey.matches(MidiActionReceiver.noDeviceLabel);
               prefs.setMidiController(null);
            }

            // apply stores the edits of the panel held in controllerPanel before
            // createControllerPanel replaces it with a freshly initialised one. On a pick from the
            // picker, this is the panel DeviceItemListener built just before calling this method.
            if(controllerPanel != null)
            {
               controllerPanel.apply();
            }
            createControllerPanel(selectedDevice);
         }
      }
   }

   @Override
   public final void apply()
   {
      // Reads the stored selections back into the controls; discardChanges is the method that
      // stores them.
      loadSettings();
   }

   private void loadSettings()
   {
      // Without the edition, no stored selection is restored and no controller panel state is
      // read.
      if(!FeatureFlags.hasEdition(4))
      {
         return;
      }

      // If the combo fires an item event for this change, DeviceItemListener runs; for a
      // non-manual entry it rebuilds the controller panel and saves again through discardChanges.
      deviceCombo.setSelectedIndex(prefs.midi_getMidiDeviceIndex());
      if(controllerPanel != null)
      {
         // Loads the stored state into the controller panel currently shown, if one exists.
         controllerPanel.readState();
      }
      // A stored index is applied only if it is below the item count. For example, a stored manual
      // device index of 3 with two devices present leaves the selection as it was.
      if(prefs.midi_getManualMidiDeviceIndex() < manualDeviceCombo.getItemCount())
      {
         manualDeviceCombo.setSelectedIndex(prefs.midi_getManualMidiDeviceIndex());
      }
      // The same check protects the mapping combo if the list from MidiReceiverType.getAll() is
      // shorter than when the index was stored.
      if(prefs.midi_getManualMidiMapIndex() < mapCombo.getItemCount())
      {
         mapCombo.setSelectedIndex(prefs.midi_getManualMidiMapIndex());
      }
   }
}
