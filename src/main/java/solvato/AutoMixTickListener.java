package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.Timer;

/** Controls crossfading the current track and switching the decks. */
final class AutoMixTickListener implements ActionListener {
    final AutoMixController controller;

    /**
     * Creates a new AutoMixTickListener instance.
     *
     * @param controller
     */
    AutoMixTickListener(final AutoMixController controller) {
        super();

        this.controller = controller;
    }

    /**
     * Controls crossfading the current track and switching the decks.
     *
     * @param event
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        /*
         * do nothing if the switch button was unselected, the timer will be
         * stopped before the next event is fired.
         */
        if (!MixerRoot.getInstance().getCrossfadePanel().getFadingPanel().getSwitchButton().isSelected()) {
            return;
        }

        if (MixerRoot.getInstance().getCrossfadePanel().getSecondaryAnimator().isRunning()) {
            return;
        }

        // Re-determine the active and the standby deck
        controller.updateDecks();

        final Track activeTrack = controller.activeDeck.getCurrentTrack();

        if (activeTrack == null)
            return;

        final long duration = activeTrack.getDuration();
        final long startPositionActive = controller.activeDeck.getDeck().getPosition();

        long fadeDuration;

        // determine how long the active track needs to fade
        fadeDuration = controller.computeFadeDuration(controller.activeDeck);

        // stop the standby deck if its track has already ended
        if (controller.standbyDeck != null) {
            final SoundPlayer standbyDeck = controller.standbyDeck;
            final Track selectedSong = standbyDeck.getCurrentTrack();

            /* Gebe andereres Deck frei, falls noch aktiv, wenn Timer aktiv */
            if ((selectedSong != null)
                    && ((selectedSong.getDuration() - standbyDeck.getDeck().getPosition()) <= 0)) {
                standbyDeck.finishStop(true);
            }
        }

        if (fadeDuration <= 0) {
            if ((duration - startPositionActive) < 1000) {
                // prepare the mix after a short delay
                if (controller.delayTimer == null) {
                    controller.delayTimer = new Timer(0, new AutoMixStopListener(this));
                    controller.delayTimer.setInitialDelay((int) ((-fadeDuration + 1000)));
                    controller.delayTimer.setRepeats(false);
                }

                if (!controller.delayTimer.isRunning()) {
                    controller.delayTimer.restart();
                }
            }

            return;
        }

        try {
            synchronized (controller.pendingStart) {
                controller.activeDeck = controller.getCurrentSong();

                final long remainingTime = duration - startPositionActive;
                final long trackFadeTime = fadeDuration;

                // check if we are on the last X seconds of this song..
                if (remainingTime < trackFadeTime) {
                    controller.pendingStart = false;

                    /*
                     * Only prepare a mix if we are not busy already. Due to the
                     * timing mechanisms it can happen that this actionPerformed
                     * method can be called twice at about the same time even
                     * though one of the mixes is already running.
                     */
                    synchronized (controller.busy) {
                        if (!controller.busy) {
                            controller.prepareMix(false);
                        }
                    }
                }
            }
        } catch (final Exception e) {
            controller.logger.log(Level.WARNING, "", e);
        }

        return;
    }
}
