/*
 * A right click resets the DSP buffer count slider to getAudioDSPBufferCount(true), the value its
 * label shows as the default; other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class DspBufferCountResetListener extends MouseAdapter {
   private AudioSetupPanel panel;

   DspBufferCountResetListener(AudioSetupPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      if (SwingUtilities.isRightMouseButton(event)) {
         this.panel.dspBufferCountSlider.setValue(this.panel.preferences.getAudioDSPBufferCount(true));
      }

   }
}
