/*
 * Keeps the stream buffer size label in step with its slider: each change rewrites it as the
 * prefix from buildContent, ": " and the current value, such as "...: 2048".
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class StreamBufferSizeLabelListener implements ChangeListener {
   private String prefix;
   private AudioSetupPanel panel;

   StreamBufferSizeLabelListener(AudioSetupPanel panel, String prefix) {
      this.panel = panel;
      this.prefix = prefix;
   }

   public final void stateChanged(ChangeEvent event) {
      this.panel.streamBufferSizeLabel.setText(this.prefix + ": " + this.panel.streamBufferSizeSlider.getValue());
   }
}
