package solvato;

/**
 * Keeps the cue state that the play button shows in its second display mode: the cue point is
 * active while the deck pauses, resumed while it plays, and inactive while it stands.
 */
public final class CuePointController {

    /** 0 = inactive, 1 = active (paused), 2 = playing. */
    private int state;

    CuePointController() {
    }

    public final void activate() {
        state = 1;
    }

    public final void resume() {
        state = 2;
    }

    public final void deactivate() {
        state = 0;
    }
}
