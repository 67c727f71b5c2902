package solvato;

import org.jdesktop.animation.timing.TimingTargetAdapter;

final class CrossfadeEndListener extends TimingTargetAdapter {
    final boolean keepTrack;
    final boolean autoPlay;
    final AutoMixController controller;

    /**
     * Creates a new CrossfadeEndListener instance.
     *
     * @param controller
     * @param keepTrack
     * @param autoPlay
     */
    CrossfadeEndListener(final AutoMixController controller, final boolean keepTrack, final boolean autoPlay) {
        super();

        this.controller = controller;
        this.keepTrack = keepTrack;
        this.autoPlay = autoPlay;
    }

    /** Swap fade things around after the crossfade action has finished. */
    @Override
    public final void end() {
        final CrossfaderSlider slider = MixerRoot.getInstance().getCrossfadePanel().getCrossfader();
        final double value = slider.getValue();

        controller.transitionWorker = new AutoMixNextWorker(this);

        // if user interrupted fading process (e.g. by a fader touch), at the
        // moment the transition starts, we do not load a new track.
        // So, the crossfader must have been manipulated and must not be at its
        // end position.
        if ((value > slider.getMinimum()) && (value < slider.getMaximum())) {
            controller.logger.info("User hat w\u00e4hrend des AutoDJ-Fadings eingegriffen und den Crossfader gestoppt. Jetzt also keinen neuen Titel laden.");
            controller.startAutoMix();
        } else {
            controller.transitionWorker.execute();
        }
    }
}
