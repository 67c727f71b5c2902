/*
 * Background task that steps the secondary fader of a SamplePlayerPanel toward a target level.
 * Fading down goes to the panel's play-over level, fading up goes back to its saved secondary
 * level. It checks for cancellation before each step and fires a "done" property change at the
 * end.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class SecondaryFadeWorker extends SwingWorker{
    private boolean fadingDown;
    private SamplePlayerPanel player;


    SecondaryFadeWorker(SamplePlayerPanel player, boolean fadingDown) {
        this.player = player;
        this.fadingDown = fadingDown;
    }

    protected final Object doInBackground() throws Exception{
        if(fadingDown){
            while(player.secondaryFader.getLevel() > player.playOverVolume && !isCancelled()) {
                if(player.secondaryFader.getLevel() - player.playOverVolume > 1000)
                    player.secondaryFader.setLevel( player.secondaryFader.getLevel() - 1000);
                else
                    player.secondaryFader.setLevel( player.playOverVolume );
                Thread.sleep( 30 );
            }
        } else{
            while(player.secondaryFader.getLevel() < player.secondaryVolume && !isCancelled()) {
                // The level rises by 1000 per 30 ms pause, and the final step lands exactly on the
                // target: from 1500 up to 4200 the levels are 2500, 3500, 4200.
                if(player.secondaryVolume - player.secondaryFader.getLevel() > 1000)
                    player.secondaryFader.setLevel( player.secondaryFader.getLevel() + 1000);
                else
                    player.secondaryFader.setLevel( player.secondaryVolume );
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
