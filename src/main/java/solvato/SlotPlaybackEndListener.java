/*
 * Timer listener that polls a slot's play position every 100 ms, on the timer playSlot starts. It
 * deselects the slot's button once a non-looping sample has reached its length.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class SlotPlaybackEndListener implements ActionListener{
    private SampleSlot slot;
    private SamplePlayerPanel player;

    public SlotPlaybackEndListener( SamplePlayerPanel player, SampleSlot sampleSlot, Timer t ) {
        this.player = player;
        this.slot = sampleSlot;
    }

    public final void actionPerformed( ActionEvent e )
    {
        float pos = FeatureFlags.getSlotPosition( slot.getSlotNr() );
        // deselect the slot once a non-looping sample has finished
        if( pos >= slot.getLength() && !slot.isLoop() )
        {

            player.deselectSlot( slot );
        }
    }
}
