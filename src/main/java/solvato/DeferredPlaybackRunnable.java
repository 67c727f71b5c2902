/*
 * When run, resets the gain slider of the panel cached in the ResetAction's host, read at run time
 * rather than at construction.
 */
package solvato;

final class DeferredPlaybackRunnable implements Runnable {
   private ResetAction owner;

   DeferredPlaybackRunnable(ResetAction action) {
      super();
      this.owner = action;
   }

   public final void run() {
      this.owner.host.cachedSoundPlayerPanel.getGainSlider().reset();
   }
}
