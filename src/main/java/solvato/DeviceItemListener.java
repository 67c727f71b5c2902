/*
 * Reacts when an entry is picked in MidiSetupPanel3's device combo. The manual entry shows the
 * manual panel. Any other entry hides it, rebuilds the controller panel for that entry and saves
 * through discardChanges.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DeviceItemListener implements ItemListener
{
   private MidiSetupPanel3 parent;
   DeviceItemListener(MidiSetupPanel3 parent)
   {
      this.parent = parent;
   }

   public final void itemStateChanged(ItemEvent e)
   {
      // 1 is ItemEvent.SELECTED, so deselect events for the entry being left are ignored.
      if(e.getStateChange() == 1)
      {
         MidiDeviceIcon selectedIcon;
         if((selectedIcon = (MidiDeviceIcon) e.getItem()) != null)
         {
            if(selectedIcon.getKey().equals(MidiActionReceiver.manualLabel))
            {
               // A null entry makes createControllerPanel return at once, so the current
               // controller panel stays shown.
               this.parent.createControllerPanel((MidiDeviceEntry) null);
               this.parent.manualPanel.setVisible(true);
            }
            else
            {
               this.parent.manualPanel.setVisible(false);
               this.parent.createControllerPanel(selectedIcon);
               this.parent.discardChanges();
            }
         }
      }
   }
}
