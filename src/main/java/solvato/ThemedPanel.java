/*
 * TaskPane bound to a SectionContainer parent whose updateUI reapplies theme colors after the look
 * and feel has been reset.
 */
package solvato;

/**
 * Panel with a themed background.
 */
public final class ThemedPanel
    extends TaskPane
{

    //--- cons ---------------------------------------------------------------

    public ThemedPanel(final SectionContainer parent)
    {
        super(parent);
    }

    //--- public -------------------------------------------------------------

    @Override
    public final void updateUI()
    {
        super.updateUI();
        setBackground(Theme.BACKGROUND);
        setForeground(Theme.FOREGROUND);
        // The panel colors are set last, so they are the values left in place.
        setBackground(Theme.PANEL_BACKGROUND);
        setForeground(Theme.PANEL_FOREGROUND);
    }
}
