/*
 * Handles change events for one radio button built by MidiDeviceRadioPanel. It keeps that button,
 * its panel and its MIDI device, and on each change it checks whether the button is selected.
 */
package solvato;

import javax.sound.midi.MidiDevice;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MidiDeviceRadioListener implements ChangeListener
{
   private JRadioButton button;
   private MidiDevice device;
   private MidiDeviceRadioPanel panel;

   MidiDeviceRadioListener(MidiDeviceRadioPanel panel, JRadioButton button, MidiDevice device)
   {
      this.panel = panel;
      this.button = button;
      this.device = device;
   }

   public final void stateChanged(ChangeEvent e)
   {
      if(this.button.isSelected())
      {
         // the selected device is not kept
      }
   }
}
