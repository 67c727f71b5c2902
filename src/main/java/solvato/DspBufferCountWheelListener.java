/*
 * Mouse wheel on the DSP buffer count slider: a positive rotation calls onPitchChanged, and a zero
 * or negative one calls onSelectionChanged on the ScaledSlider.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class DspBufferCountWheelListener implements MouseWheelListener {
   private AudioSetupPanel panel;

   DspBufferCountWheelListener(AudioSetupPanel panel) {
      this.panel = panel;
   }

   public final void mouseWheelMoved(MouseWheelEvent event) {
      if (event.getWheelRotation() > 0) {
         this.panel.dspBufferCountSlider.onPitchChanged();
      } else {
         this.panel.dspBufferCountSlider.onSelectionChanged();
      }

   }
}
