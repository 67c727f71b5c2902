/*
 * A single, lazily created holder of fading line data. The listeners act only when its state field
 * is 2, and FadingLineEditor.applyToState writes the saved coordinates into it.
 */
package solvato;

public final class FadingLineState {
    int endX, endY, startX, startY, savedEndX, savedEndY, savedStartX, savedStartY, state;
    private static FadingLineState instance;
    
    public static synchronized FadingLineState getInstance() {
        if (FadingLineState.instance == null) {
            FadingLineState.instance = new FadingLineState();
        }
        return FadingLineState.instance;
    }
    
    private FadingLineState() {
        super();
        endX = 0;
        endY = 0;
        startX = 100;
        startY = 50;
        // The saved defaults match the editor's default line: end (100,0), start (0,50).
        savedEndX = 100;
        savedEndY = 0;
        savedStartX = 0;
        savedStartY = 50;
        state = 0;
    }
}
