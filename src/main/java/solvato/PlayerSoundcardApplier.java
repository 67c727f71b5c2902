/*
 * Runnable queued for each player by AudioSetupPanel.discardChanges. It looks up the main and
 * monitor indices for the player's number in preferences when it runs, sets both, and only then
 * calls applySoundcards.
 */
package solvato;

final class PlayerSoundcardApplier implements Runnable {
   private ControlParent playerTrack;
   private AudioSetupPanel panel;

   PlayerSoundcardApplier(AudioSetupPanel panel, ControlParent playerTrack) {
      this.panel = panel;
      this.playerTrack = playerTrack;
   }

   public final void run() {
      this.playerTrack.setMainSoundcard(this.panel.preferences.getPlayerMainSoundcard(this.playerTrack.getPlayerNumber()));
      this.playerTrack.setMonitorSoundcard(this.panel.preferences.getPlayerMonitorSoundcard(this.playerTrack.getPlayerNumber()));
      this.playerTrack.applySoundcards();
   }
}
