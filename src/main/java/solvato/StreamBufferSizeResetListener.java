/*
 * A right click resets the stream buffer size slider to getAudioStreamBufferSize(true), the value
 * its label shows as the default; other buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class StreamBufferSizeResetListener extends MouseAdapter {
   private AudioSetupPanel panel;

   StreamBufferSizeResetListener(AudioSetupPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void mouseClicked(MouseEvent event) {
      if (SwingUtilities.isRightMouseButton(event)) {
         this.panel.streamBufferSizeSlider.setValue(this.panel.preferences.getAudioStreamBufferSize(true));
      }

   }
}
