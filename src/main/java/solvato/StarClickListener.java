package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

final class StarClickListener extends MouseAdapter
{
    private StarRatingPanel panel;


    StarClickListener(final StarRatingPanel panel)
    {
        super();
        this.panel = panel;
    }


    /**
     * Mouse listener for one star label that sets the panel's rating on press and redraws every
     * star to match. A right click sets rating 0. Otherwise the pressed label's name is parsed as
     * the rating, so a label named 3 gives rating 3.
     */
    public final void mousePressed(final MouseEvent ev)
    {
        // If the rating panel is read only, do nothing
        if(this.panel.editable == false) return;

        // Right click resets rating
        if(SwingUtilities.isRightMouseButton(ev))
            this.panel.rating = 0;
        else
            this.panel.rating = new Integer(((JLabel)ev.getSource()).getName());

        // Stars whose index is below the rating get the full icon, so rating 3 fills indexes 0 to
        // 2 and rating 0 empties all.
        for(int i = 0; i < this.panel.starLabels.length; i++)
            this.panel.starLabels[i].setIcon(i < this.panel.rating ? this.panel.fullStar : this.panel.emptyStar);
    }
}
