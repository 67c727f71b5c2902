/*
 * Button that resets the owning player's pitch through its fader when clicked; it is configured
 * from the dualsoundplayer button group under pitchreset.
 */
package solvato;

import java.awt.event.ActionEvent;

public final class PitchResetButton extends SoundPlayerButton {
    public PitchResetButton(final SoundPlayer player) {
        super(player, "soundplayer,b_pitch_reset", "pitchReset_pressed");
        this.initButton("dualsoundplayer,soundplayer,button", "pitchreset");
    }
    
    @Override
    public final void actionPerformed(final ActionEvent arg0) {
        this.player.getFader().resetPitch();
    }
}
