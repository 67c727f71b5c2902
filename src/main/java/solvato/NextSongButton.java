package solvato;

import java.awt.event.ActionEvent;

import javax.swing.DefaultButtonModel;

/** This triggers fading to the next song */
public final class NextSongButton extends SoundPlayerButton {
    private boolean dualDeck;
    private static DefaultButtonModel buttonModel = new DefaultButtonModel();

    /**
     * Creates a new NextSongButton instance. This button triggers fading to the
     * next song on either deck.
     *
     * @param panel
     * @param dualDeck
     *            defines if the player represented by this button is in dual
     *            mode.
     */
    public NextSongButton(final MixerCrossfadePanel panel, final boolean dualDeck) {
        super("mixer,b_next", "playNextSong");

        this.dualDeck = dualDeck;

        setModel(buttonModel);

        if (dualDeck) {
            setSkinPath("dualsoundplayer/middleconsole[@mode='playlists']/panel2/cards/fadingpanel/button[@id='next']");
        } else {
            setSkinPath("mixer/switchable_panel/fadingpanel/button[@id='next']");
        }
    }

    /**
     * Callback that is called when the button is clicked.
     *
     * @param event
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        if (dualDeck)
            return;

        AutoMixController.getInstance().setPlaybackLock(false);
        AutoMixController.getInstance().prepareMix(true);
    }
}
