/*
 * Resets the PlayButton's playerData; resumePlayback runs it on its own thread.
 */
package solvato;

final class StopTask2 implements Runnable {
    private PlayButton player;
    
    StopTask2(final PlayButton player) {
        this.player = player;
    }
    
    @Override
    public final void run() {
        this.player.playerData.reset();
    }
}
