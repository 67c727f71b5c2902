package solvato;

import javax.swing.JToggleButton;

/**
 * MIDI action to select or deselect a crossfade toggle button.
 */
final class ToggleButtonSelectAction extends IndexedAction2 {

    private MixerController owner;

    ToggleButtonSelectAction(MixerController owner) {
        this.owner = owner;
    }

    /**
     * Selects the crossfade toggle button if ccValue > threshold.
     */
    @Override
    public final void actionPerformed(MidiStroke command, int playerID) {
        int ccValue = command.getData2();
        JToggleButton tb = MixerRoot.getInstance().getCrossfadePanel()
                .getFadingPanel().getSwitchButton();
        tb.setSelected(ccValue > owner.threshold);
    }
}
