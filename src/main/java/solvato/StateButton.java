/*
 * Switches the crossfade panel between its fading panel when unpressed and its EQ fader when
 * pressed; because each press first sets UNPRESSED, the fading panel shows during every press.
 */
package solvato;

public final class StateButton extends ImageToggleButton {

    private MixerCrossfadePanel mixerPanel;

    public StateButton(MixerCrossfadePanel panel) {
        super();
        this.mixerPanel = panel;
        TooltipController.getInstance().installOn(this);
    }

    public final void onModeChanged() {
        if (this.mode == UNPRESSED) {
            mixerPanel.showFadingPanel();
        } else {
            mixerPanel.showEqFader();
        }
    }
}
