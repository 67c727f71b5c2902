package solvato;

/**
 * A UnderlinedLabel is a TextLabel wrapper that uses HTML to display text underlined.
 */
public final class UnderlinedLabel extends TextLabel {
    /**
     * Creates a new UnderlinedLabel.
     */
    public UnderlinedLabel() {
        super();
        this.addMouseListener(new LinkCursorListener(this));
    }
    
    /**
     * Sets the text for this UnderlinedLabel wrapped in HTML to display the text underlined.
     * @param text Text to be displayed in the Label.
     */
   @Override
    public final void setText(final String text) {
        super.setText("<html><span style='text-decoration:underline;'>" + text + "</span></html>");
    }
}
