package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class InterruptConfirmationListener implements PropertyChangeListener {
    private boolean wasConfirming;
    private Runnable onDone;
    private AutoMixNextWorker owner;

    /**
     * Creates a new InterruptConfirmationListener instance.
     *
     * @param owner
     * @param wasConfirming
     * @param onDone
     */
    InterruptConfirmationListener(final AutoMixNextWorker owner, final boolean wasConfirming, final Runnable onDone) {
        this.owner = owner;
        this.wasConfirming = wasConfirming;
        this.onDone = onDone;
    }

    /**
     * Undoes the disabling of the setting.
     *
     * @param event
     *            the \"done\" event that was fired
     */
    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        if (SwingHelper.isDone(event)) {
            owner.listener.controller.preferences.setShowPlayerInterruptConfirmation(wasConfirming);
            onDone.run();
        }
    }
}
