package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Stops the delay timer and prepares the mix once the delay has passed. */
final class AutoMixStopListener implements ActionListener {
    private AutoMixTickListener tickListener;

    /**
     * Creates a new AutoMixStopListener instance.
     *
     * @param tickListener
     */
    AutoMixStopListener(final AutoMixTickListener tickListener) {
        this.tickListener = tickListener;
    }

    /**
     * Stops the delay timer and prepares the mix.
     *
     * @param event
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        tickListener.controller.delayTimer.stop();
        tickListener.controller.prepareMix(false);
    }
}
