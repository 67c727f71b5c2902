package solvato;

/**
 * Setup page of the talk-over (Setup > Talkover). The talk-over is switched on the fading panel
 * (TovButton, TovManualButton) and kept by the engine (TovController); the code reads no settings for
 * it, so the page has nothing to show, keep or discard.
 */
public final class TovPanel extends OptionsPanelBase {

    public TovPanel() {
        startWorker();
    }

    @Override
    protected final void buildContent() {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void apply() {
    }

    @Override
    public final void discardChanges() {
    }
}
