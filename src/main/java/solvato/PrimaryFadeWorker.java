/*
 * Background task that steps the primary fader of a SamplePlayerPanel toward a target level.
 * Fading down goes to the panel's play-over level, fading up goes back to its saved primary level.
 * It checks for cancellation before each step and fires a "done" property change when it ends.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class PrimaryFadeWorker extends SwingWorker{
    private boolean fadingDown;
    private SamplePlayerPanel player;

    PrimaryFadeWorker(SamplePlayerPanel player, boolean fadingDown) {
        this.player = player;
        this.fadingDown = fadingDown;
    }

    protected final Object doInBackground() throws Exception{
        if(fadingDown){
            while(player.primaryFader.getLevel() > player.playOverVolume && !isCancelled()) {
                // The level moves by 1000 every 30 ms, and the last step snaps to the target: from
                // 5000 down to 2500 the levels are 4000, 3000, 2500.
                if(player.primaryFader.getLevel() - player.playOverVolume > 1000)
                    player.primaryFader.setLevel( player.primaryFader.getLevel() - 1000);
                else
                    player.primaryFader.setLevel( player.playOverVolume );
                Thread.sleep( 30 );
            }
        } else{
            while(player.primaryFader.getLevel() < player.primaryVolume && !isCancelled()) {
                if(player.primaryVolume - player.primaryFader.getLevel() > 1000)
                    player.primaryFader.setLevel( player.primaryFader.getLevel() + 1000);
                else
                    player.primaryFader.setLevel( player.primaryVolume );
                Thread.sleep( 30 );
            }
        }
        return "Fading done";
    }

    @Override
    protected final void done() {
        firePropertyChange( "done", false, true );
    }
}
