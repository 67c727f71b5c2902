package solvato;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * A small floating window for one channel: its volume slider, a button that pauses or resumes the
 * channel and a button that closes the window. The window is dragged by its content. Nothing in the
 * program opens it.
 */
public final class ChannelWindow {

    ControlParent channel;
    VolumeSlider volumeSlider;
    ChannelWindow volumeController;
    Component content;
    Window frame;
    int dragOffsetX;
    int dragOffsetY;

    public ChannelWindow(ControlParent channel) {
        this.channel = channel;
        this.volumeController = this;
        JPanel panel = new JPanel(new BorderLayout());
        content = panel;
        volumeSlider = new VolumeSlider(this, channel, 0, 0);
        volumeSlider.setValue((int) channel.getVolume());
        volumeSlider.addChangeListener(new VolumeChangeListener(this));
        panel.add(volumeSlider, BorderLayout.CENTER);
        JButton primary = new JButton(channel.toString());
        primary.addActionListener(new PrimaryActionListener(this));
        panel.add(primary, BorderLayout.NORTH);
        JButton secondary = new JButton("x");
        secondary.addActionListener(new SecondaryActionListener(this));
        panel.add(secondary, BorderLayout.SOUTH);
        panel.addMouseListener(new WindowDragStartListener(this));
        panel.addMouseMotionListener(new WindowDragListener(this));
        JWindow window = new JWindow();
        window.getContentPane().add(panel);
        window.pack();
        frame = window;
    }

    /**
     * Shows the volume on the slider's tool tip.
     */
    final void updateVolume(ControlParent updated, int volume) {
        volumeSlider.setToolTipText(String.valueOf(volume));
    }

    /** Pauses or resumes the channel. */
    static void onPrimaryAction(ChannelWindow window) {
        window.channel.setPaused(window.channel.isPlaying());
    }

    /** Closes the window. */
    static void onSecondaryAction(ChannelWindow window) {
        window.frame.dispose();
    }
}
