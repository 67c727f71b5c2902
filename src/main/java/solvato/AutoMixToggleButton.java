package solvato;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

/** Toggle button that starts the AutoMixController when its selected. */
public final class AutoMixToggleButton extends ParameterizedControl {
    /** Reference to the singleton instance of the AutoMixController */
    private AutoMixController autoMixController;

    private boolean dualDeck;
    private static DefaultButtonModel toggleModel = new JToggleButton.ToggleButtonModel();

    /**
     * Creates a new AutoMixButton instance. The button listens to ItemEvents
     * and starts the AutoMixController when the button is pressed.
     *
     * @param dualDeck
     *            defines if the player represented by this button is in dual
     *            mode.
     */
    public AutoMixToggleButton(final boolean dualDeck) {
        super("mixer,b_automix", "autoMix");

        this.dualDeck = dualDeck;

        setMultiClickThreshhold(400L);
        setModel(toggleModel);

        autoMixController = AutoMixController.getInstance();

        if (dualDeck) {
            setSkinPath("dualsoundplayer/middleconsole[@mode='playlists']/panel2/cards/fadingpanel/togglebutton[@id='automix']");
        } else {
            setSkinPath("mixer/switchable_panel/fadingpanel/togglebutton[@id='automix']");
        }
    }

    /**
     * Callback that is called on state changes of the button.
     *
     * @param event
     */
    @Override
    public final void itemStateChanged(final ItemEvent event) {
        if (dualDeck)
            return;

        MixerRoot.getInstance().getCrossfadePanel().getCrossfader().getCrossfaderPosition();

        if (event.getStateChange() == ItemEvent.SELECTED) {
            autoMixController.startAutoMix();
        } else {
            autoMixController.stopAutoMix(true);
        }
    }
}
