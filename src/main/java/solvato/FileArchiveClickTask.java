/*
 * Runnable that looks up the player panel for the stored panel id through the owner's mixer and
 * clicks that panel's level meter.
 */
package solvato;

final class FileArchiveClickTask implements Runnable {
    private int panelId;
    private FileArchiveCloseAction owner;

    FileArchiveClickTask(FileArchiveCloseAction owner, int panelId) {
        this.owner = owner;
        this.panelId = panelId;
    }

    public final void run() {
        owner.mixer.getSoundPlayerPanel(panelId).getLevelMeter().doClick(0);
    }
}
