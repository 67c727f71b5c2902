/*
 * On the event thread, resolves the stored player id through the action's controller and clicks
 * that panel's play/pause button, whether or not it is playing.
 */
package solvato;

final class PlayerDoClickRunnable implements Runnable {
   private int playerId;
   private PlayerDoClickAction owner;

   PlayerDoClickRunnable(PlayerDoClickAction action, int playerId) {
      super();
      this.owner = action;
      this.playerId = playerId;
   }

   public final void run() {
      SoundPlayer panel = this.owner.owner.getSoundPlayerPanelByPlayerID(this.playerId);
      PlayButton button = panel.getPlayPauseButton();
      button.doClick(0);
   }
}
