package solvato;

/**
 * The slider of one band of the master equalizer: 0..10000, 5000 leaves the band unchanged.
 */
public final class BandSlider extends SkinnedIntSlider {

    private static final int NEUTRAL = 5000;

    public BandSlider(ControlParent channel) {
        super(channel, 0, 10000);
        setMajorTickSpacing(250);
        setMinorTickSpacing(50);
        setValue(NEUTRAL);
        applySkin("master_effects/equalizer/slider[@id='band']");
    }

    /** Sets the band back to neutral. */
    public final void reset() {
        setValue(NEUTRAL);
    }

    @Override
    public final void resetToDefault() {
        reset();
    }

    public final void loadState() {
    }

    public final void saveState() {
    }
}
