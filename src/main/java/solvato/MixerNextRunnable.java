/*
 * When run, asks the crossfade panel of the MixerRoot singleton to play its next track.
 */
package solvato;

final class MixerNextRunnable implements Runnable {
    MixerNextRunnable(MixerNextAction mixerNextAction) {
    }

    @Override
    public final void run() {
        MixerRoot.getInstance().getCrossfadePanel().playNext();
    }
}
