/*
 * A right click resets the DSP buffer size slider to getAudioDSPBufferSize(true), the value its
 * label shows as the default; other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class DspBufferSizeResetListener extends MouseAdapter {
   private AudioSetupPanel panel;

   DspBufferSizeResetListener(AudioSetupPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      if (SwingUtilities.isRightMouseButton(event)) {
         this.panel.dspBufferSizeSlider.setValue(this.panel.preferences.getAudioDSPBufferSize(true));
      }

   }
}
