/*
 * Change listener on the DSP buffer count slider that rebuilds the label from the prefix captured
 * in buildContent, so each new value replaces the old one.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BufferCountLabelListener implements ChangeListener {
   private String prefix;
   private AudioSetupPanel panel;

   BufferCountLabelListener(AudioSetupPanel panel, String prefix) {
      this.panel = panel;
      this.prefix = prefix;
   }

   public final void stateChanged(ChangeEvent event) {
      this.panel.dspBufferCountLabel.setText(this.prefix + ": " + this.panel.dspBufferCountSlider.getValue());
   }
}
