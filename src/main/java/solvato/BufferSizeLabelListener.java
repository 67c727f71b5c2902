/*
 * Keeps the buffer size label in step with its slider: each change rewrites it as the prefix from
 * buildContent, ": " and the current value, such as "...: 8".
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BufferSizeLabelListener implements ChangeListener {
   private String prefix;
   private AudioSetupPanel panel;

   BufferSizeLabelListener(AudioSetupPanel panel, String prefix) {
      this.panel = panel;
      this.prefix = prefix;
   }

   public final void stateChanged(ChangeEvent event) {
      this.panel.bufferSizeLabel.setText(this.prefix + ": " + this.panel.bufferSizeSlider.getValue());
   }
}
