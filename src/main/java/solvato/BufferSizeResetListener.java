/*
 * A right click resets the buffer size slider to getAudioBufferSize(true), the value its label
 * shows as the default; other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class BufferSizeResetListener extends MouseAdapter {
   private AudioSetupPanel panel;

   BufferSizeResetListener(AudioSetupPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      if (SwingUtilities.isRightMouseButton(event)) {
         this.panel.bufferSizeSlider.setValue(this.panel.preferences.getAudioBufferSize(true));
      }

   }
}
