/*
 * Builds one radio button per system MIDI input device returned by MidiManager.getInputDevices,
 * labelled with the device's info name. All buttons share one ButtonGroup, so at most one stays
 * selected. Each button gets a MidiDeviceRadioListener bound to its own device.
 */
package solvato;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.sound.midi.MidiDevice;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class MidiDeviceRadioPanel extends JPanel
{
   private GridLayout layout;
   private ButtonGroup buttonGroup;
   private MidiManager deviceManager;

   public MidiDeviceRadioPanel(MidiManager deviceManager)
   {
      this.deviceManager = deviceManager;
      // Five rows with the column count left to the layout, so seven devices fill two columns:
      // five buttons in the first and two in the second.
      this.layout = new GridLayout(5, 0);
      this.setLayout(this.layout);
      addDeviceButtons();
   }

   private void addDeviceButtons()
   {
      ArrayList<MidiDevice> inputDevices = MidiManager.getInputDevices();
      this.buttonGroup = new ButtonGroup();
      Iterator<MidiDevice> nextIterator = inputDevices.iterator();

      JRadioButton deviceButton;
      while(nextIterator.hasNext())
      {
         MidiDevice nextDevice = nextIterator.next();
         (deviceButton = new JRadioButton()).addChangeListener(new MidiDeviceRadioListener(this, deviceButton, nextDevice));
         deviceButton.setText(nextDevice.getDeviceInfo().getName());
         this.buttonGroup.add(deviceButton);
         this.add(deviceButton);
         if(nextDevice.equals(nextDevice))
         {
            deviceButton.setSelected(true);
         }
      }
   }
}
