/*
 * Runnable, started on its own thread by SamplePlayerPanel.stopSlot, that lowers a slot's volume
 * one unit at a time to zero. It then restores the stored volume and does the stop steps of an
 * immediate stop. It shares the panel's fadeCancelled flag: if playSlot sets it, the fade ends
 * early with the slot level at 0.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.Timer;

final class SlotFadeOutTask implements Runnable{
    private SampleSlot slot;
    private SamplePlayerPanel player;

    SlotFadeOutTask( SamplePlayerPanel player, SampleSlot slot ) {
        this.player = player;
        this.slot = slot;
    }

    public final void run(){
        player.fadeCancelled[slot.getSlotNr()] = false;
        int vol = slot.getVolume();
        int delay = vol;
        // Spreads the fade over about half a second: volume 50 gives 10 ms per step for 51 steps,
        // and volumes above 500 give 0 ms.
        delay = delay > 0 ? 500 / delay : 0;
        if( delay < 0 ) delay = 0;
        for( int i = vol; i >= 0; i-- )
        {
            if( player.fadeCancelled[slot.getSlotNr()] )                {
                    FeatureFlags.setSlotLevel( slot.getSlotNr(), 0);
                    return;
            } else{
                player.setSlotVolume( slot, i );
            }

            try{
                Thread.sleep( delay );
            } catch( InterruptedException ex ){
                player.logger.log(Level.WARNING, "", ex);
            }
        }
        // restore the original volume.
        // slider is not affected by this method
        player.setSlotVolume( slot, vol );
        Timer t = player.slotTimers[slot.getSlotNr()];
        if(t != null)
            t.stop();
        FeatureFlags.setSlotActive( slot.getSlotNr(), true );
        FeatureFlags.setSlotLevel( slot.getSlotNr(), 0 );
        if( slot.isPlayOver()) {
            player.releasePlayOver();
        }
    }

}
