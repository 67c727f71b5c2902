package solvato;

/**
 * The gain slider of the master equalizer: it moves every band by its own change, -5000..5000.
 */
public final class MasterSlider extends SkinnedIntSlider {

    public MasterSlider(ControlParent channel) {
        super(channel, -5000, 5000);
        setMajorTickSpacing(250);
        setMinorTickSpacing(50);
        setValue(0);
        applySkin("master_effects/equalizer/slider[@id='mastereq_gain']");
    }

    @Override
    public final void resetToDefault() {
        setValue(0);
    }

    public final void loadState() {
    }

    public final void saveState() {
    }
}
