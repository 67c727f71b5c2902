/*
 * Shows a rating as five star icons in a row, full for each point of the rating and empty for the
 * rest; when editable, clicks on a star go to a shared click listener, and setRating redraws the
 * icons.
 */
package solvato;

import java.awt.event.MouseAdapter;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class StarRatingPanel extends JPanel
{
    private MouseAdapter clickListener;
    protected int rating = 0;
    protected ImageIcon fullStar;
    protected ImageIcon emptyStar;
    protected JLabel[] starLabels = new JLabel[5];

    public boolean editable;

    public StarRatingPanel(boolean editable)
    {
        this(0, editable);
    }

    public StarRatingPanel(int rating, boolean editable)
    {        
        // Limit the rating to the number of stars
        if(rating > starLabels.length)
            rating = starLabels.length;

        this.rating = rating;
        this.editable = editable;
        this.fullStar = new ImageIcon(this.getClass().getResource("/res/pics/widgets/filearchive/star_full.png"));
        this.emptyStar = new ImageIcon(this.getClass().getResource("/res/pics/widgets/filearchive/star_empty.png"));

        // With no layout manager each label is placed by hand: star i sits at x = 13i + 2, so the
        // fifth star spans 54 to 67.
        this.setLayout(null);
        
        for(int i = 0; i < this.starLabels.length; i++)
        {
            JLabel lbl = new JLabel(i < rating ? this.fullStar : this.emptyStar);
            lbl.setVerticalAlignment(JLabel.CENTER);
            lbl.setLocation(i * 13 + 2, 1);
            lbl.setSize(13, 13);
            // The name holds the 1-based star number, e.g. "3" for the third label.
            lbl.setName(String.valueOf(i + 1));
            
            this.starLabels[i] = lbl;
            this.add(lbl);            
        }

        if(editable)
            this.installClickListeners();
    }

    private void installClickListeners()
    {
       this.clickListener = new StarClickListener(this);

       for(JLabel lbl : this.starLabels)
       {
          lbl.addMouseListener(this.clickListener);
       }
    }


    public final int getRating() { return this.rating; }


    public final void setRating(final int rating)
    {
        // Clamp supplied rating to valid range (0 to 5)
        this.rating = Math.max(0, Math.min(rating, this.starLabels.length));

        // Update icons
        for(int i = 0; i < this.starLabels.length; i++)
            this.starLabels[i].setIcon(i < this.rating ? this.fullStar : this.emptyStar);

        this.repaint();
    }


    public final void setEditable(final boolean editable)
    {
        this.editable = editable;

        // The listener is installed at most once, and turning editing off leaves it attached.
        if(editable && this.clickListener == null)
            this.installClickListeners();
    }


    public void setEnabled(final boolean enable)
    {
        for(JLabel lbl : this.starLabels)
        {
            lbl.setEnabled(enable);
        }
    }
}
