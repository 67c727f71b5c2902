package solvato;

/**
 * The talk-over of the audio engine: while it is on, the engine lowers the music of the decks
 * under the microphone. It is switched automatically (by the microphone level) or manually.
 * The native engine is a stand-in, so only the switch state is kept.
 */
public final class TovController {

    private boolean automatic;
    private boolean manual;

    TovController() {
    }

    /** Switches the automatic talk-over on. */
    public final synchronized void start() {
        automatic = true;
    }

    public final synchronized void stop() {
        automatic = false;
    }

    /** Switches the manual talk-over on. */
    public final synchronized void startManual() {
        manual = true;
    }

    public final synchronized void stopManual() {
        manual = false;
    }
}
