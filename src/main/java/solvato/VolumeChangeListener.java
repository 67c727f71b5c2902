/*
 * On each change of the window's volume slider, reads its value, sets it on the window's channel,
 * and then passes the channel and value to the volume controller, in that order.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class VolumeChangeListener implements ChangeListener {
    private ChannelWindow window;

    VolumeChangeListener(ChannelWindow channelWindow) {
        this.window = channelWindow;
    }

    public final void stateChanged(ChangeEvent changeEvent) {
        int volume = window.volumeSlider.getValue();
        window.channel.setVolume(volume);
        window.volumeController.updateVolume(window.channel, volume);
    }
}
