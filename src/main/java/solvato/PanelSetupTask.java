/*
 * Runnable that finds the player with the stored id through the owner's owner and activates that
 * player's skip button.
 */
package solvato;

final class PanelSetupTask implements Runnable {
    private int panelId;
    private SlotPanelAction owner;

    PanelSetupTask(SlotPanelAction owner, int panelId) {
        this.owner = owner;
        this.panelId = panelId;
    }

    public final void run() {
        SoundPlayer player;
        player = owner.owner.getSoundPlayerPanelByPlayerID(panelId);
        player.getSkipButton().activate();
    }
}
