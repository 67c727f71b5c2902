/*
 * Mouse wheel on the stream buffer size slider: a positive rotation calls onPitchChanged, and a
 * zero or negative one calls onSelectionChanged on the ScaledSlider.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class StreamBufferSizeWheelListener implements MouseWheelListener {
   private AudioSetupPanel panel;

   StreamBufferSizeWheelListener(AudioSetupPanel panel) {
      this.panel = panel;
   }

   public final void mouseWheelMoved(MouseWheelEvent event) {
      if (event.getWheelRotation() > 0) {
         this.panel.streamBufferSizeSlider.onPitchChanged();
      } else {
         this.panel.streamBufferSizeSlider.onSelectionChanged();
      }

   }
}
