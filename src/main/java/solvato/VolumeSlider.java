/*
 * An integer slider that passes null, 0 and 100 to its superclass. It ignores its window and
 * position arguments, does nothing when loading or saving state, and shows its current value as
 * the tooltip.
 */
package solvato;

final class VolumeSlider extends SkinnedIntSlider {
    VolumeSlider(ChannelWindow channelWindow, ControlParent channelWindow2, int xPosition, int yPosition) {
        super(null, 0, 100);
    }

    public final void loadState() {
    }

    public final void saveState() {
    }

    @Override
    public final String getToolTipText() {
        return String.valueOf(getValue());
    }
}
