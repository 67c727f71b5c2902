package solvato;

final class AutoMixCleanupRunnable implements Runnable {
    private AutoMixInvokeRunnable owner;

    /**
     * Creates a new AutoMixCleanupRunnable instance.
     *
     * @param owner
     */
    AutoMixCleanupRunnable(final AutoMixInvokeRunnable owner) {
        this.owner = owner;
    }

    /**
     * Runs after the next track has been loaded
     */
    @Override
    public final void run() {
        // if dj is chosen, start playing again
        if (owner.owner.listener.autoPlay && MixerRoot.getInstance().getCrossfadePanel().getFadingPanel().getSwitchButton().isSelected()) {
            owner.owner.listener.controller.startAutoMix();
        }

        owner.owner.listener.controller.activeDeck = owner.owner.listener.controller.standbyDeck;
    }
}
