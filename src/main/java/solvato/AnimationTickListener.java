/*
 * Moves an animated panel on by one frame per event, wrapping to frame 0 at frameCount (with 3
 * frames the order is 0, 1, 2, 0), then repaints it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnimationTickListener implements ActionListener
{
    public final void actionPerformed(ActionEvent e)
    {
        panel.frame++;
        if (panel.frame >= panel.frameCount)
            panel.frame = 0;
        panel.repaint();
    }

    AnimationTickListener(AnimatedImagePanel panel)
    {
        this.panel = panel;
    }

    private AnimatedImagePanel panel;
}
