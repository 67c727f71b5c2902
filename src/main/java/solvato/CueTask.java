/*
 * Ramps a deck's pitch down by one unit per step from its current value for at most 2000 ms, then
 * clicks play/pause and restores the starting pitch. The shared PlayButton.playing flag marks the
 * ramp as running, and clearing it from another thread ends the ramp early.
 */
package solvato;

import java.util.logging.Level;

final class CueTask implements Runnable {
    private PlayButton player;
    
    CueTask(final PlayButton player) {
        this.player = player;
    }
    
    @Override
    public final void run() {
        this.player.playing = true;
        final double length = this.player.player.getDeck().getPitch();
        float t = 0.0f;
        final float max_time = 2000.0f;
        int rest_time = 0;
        float last_sleep = max_time;
        final long start_time = System.currentTimeMillis();
        final long length2 = (long)length;
        while (this.player.playing && System.currentTimeMillis() - start_time <= 2000L) {
            ++rest_time;
            // The sleeps telescope: after n steps the total slept is 2000 - sqrt((p - n) * 2000² /
            // p), so the pitch nears zero as the time runs out. With p = 100, the first sleep is
            // about 10 ms and step 50 sleeps about 14 ms.
            final float new_sleep = (float)Math.sqrt(((float)(length - rest_time) * (max_time * max_time)) / length2);
            this.player.player.getDeck().setPitch((double)((int)length - rest_time));
            try {
                Thread.sleep((long)(last_sleep - new_sleep));
            }
            catch (InterruptedException ex) {
                this.player.logger.log(Level.WARNING, "", ex);
            }
            last_sleep = new_sleep;
        }
        this.player.player.getPlayPauseButton().doClick(0);
        this.player.playerData.setPitch(length);
        this.player.playing = false;
    }
}
