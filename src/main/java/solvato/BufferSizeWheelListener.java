/*
 * Mouse wheel on the buffer size slider: a positive rotation calls onPitchChanged, and a zero or
 * negative one calls onSelectionChanged on the ScaledSlider.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class BufferSizeWheelListener implements MouseWheelListener {
   private AudioSetupPanel panel;

   BufferSizeWheelListener(AudioSetupPanel panel) {
      this.panel = panel;
   }

   public final void mouseWheelMoved(MouseWheelEvent event) {
      if (event.getWheelRotation() > 0) {
         this.panel.bufferSizeSlider.onPitchChanged();
      } else {
         this.panel.bufferSizeSlider.onSelectionChanged();
      }

   }
}
