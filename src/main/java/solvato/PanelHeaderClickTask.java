/*
 * Runnable that clicks the next-track toggle of the player with the stored id, which it reaches
 * through the owner's owner reference.
 */
package solvato;

final class PanelHeaderClickTask implements Runnable {
    private int panelId;
    private DeferredResetAction owner;

    PanelHeaderClickTask(DeferredResetAction owner, int panelId) {
        this.owner = owner;
        this.panelId = panelId;
    }

    public final void run() {
        owner.owner.getSoundPlayerPanelByPlayerID(panelId).getNextTrackToggle().doClick(0);
    }
}
