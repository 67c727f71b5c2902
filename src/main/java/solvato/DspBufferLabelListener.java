/*
 * Keeps the DSP buffer size label in step with its slider: each change rewrites it as the prefix
 * from buildContent, ": " and the current value, such as "...: 1024".
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DspBufferLabelListener implements ChangeListener {
   private String prefix;
   private AudioSetupPanel panel;

   DspBufferLabelListener(AudioSetupPanel panel, String prefix) {
      this.panel = panel;
      this.prefix = prefix;
   }

   public final void stateChanged(ChangeEvent event) {
      this.panel.dspBufferSizeLabel.setText(this.prefix + ": " + this.panel.dspBufferSizeSlider.getValue());
   }
}
