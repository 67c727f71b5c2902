package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.JTextPane;

/**
 * A panel which is displayed when people try to activate the program on a different os, program version or purchase number.
 */
final class InvalidPanel extends AsyncPanel {
    private ActivationDialog dialog;
    
    /**
     * Class constructor
     * 
     * @param dialog use this dialog components.
     */
    InvalidPanel(ActivationDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Customizes the <code>InvalidPanel</code>.
     */
    @Override
    protected final void buildContent() {
        setBackground(Color.white);
        
        final double filSize = TableLayout.FILL, rowS[] = { filSize };
        double colS[][] = { { filSize }, rowS };
        
        setLayout(new TableLayout(colS));
        dialog.messagePane = new JTextPane();
        dialog.messagePane.setEditable(false);
        dialog.messagePane.setContentType("text/html");
        add(dialog.messagePane, "0,0");
        
        dialog.contentPanel.validate();
    }
}
