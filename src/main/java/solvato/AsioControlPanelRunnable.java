/*
 * Runnable that calls FeatureFlags.showAsioControlPanel on whatever thread runs it.
 */
package solvato;

final class AsioControlPanelRunnable implements Runnable {
   AsioControlPanelRunnable(AsioControlPanelListener listener) {
   }

   public final void run() {
      FeatureFlags.showAsioControlPanel();
   }
}
