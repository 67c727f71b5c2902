/*
 * Label that applies the theme's background, foreground and font in its configureLabel hook, and
 * restores the theme colors whenever the look and feel is reapplied.
 */
package solvato;

/**
 * Themed label.
 */
public final class ThemedLabel
    extends AlignedLabel
{

    //--- cons ---------------------------------------------------------------

    public ThemedLabel()
    {
    }

    public ThemedLabel(String text)
    {
        super(text);
    }

    //--- public -------------------------------------------------------------

    @Override
    protected final void configureLabel() {
        super.configureLabel();
        setBackground(Theme.BACKGROUND);
        setForeground(Theme.FOREGROUND);
        setFont(Theme.getInstance().font);
    }

    @Override
    public final void updateUI()
    {
        // Colors are set after super.updateUI so the look and feel's defaults do not replace them;
        // the font is set only in configureLabel.
        super.updateUI();
        setBackground(Theme.BACKGROUND);
        setForeground(Theme.FOREGROUND);
    }
}
