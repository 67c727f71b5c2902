/*
 * Button that calls syncTempo on the player when clicked; its configuration id is "sync" plus the
 * playerData id suffix, so a suffix X selects the entry sync X.
 */
package solvato;

import java.awt.event.ActionEvent;

public final class SyncBpmButton extends SoundPlayerButton {
    public SyncBpmButton(final SoundPlayer player) {
        super(player, "soundplayer/button[@id='sync']", "sync_bpm", true);
        this.initButton("dualsoundplayer/soundplayer/button[@id='sync" + this.playerData.getIdSuffix() + "']");
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        this.player.syncTempo();
    }
}
