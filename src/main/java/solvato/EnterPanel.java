/*
 * Builds the enter card when its worker runs: an HTML message above, a purchase id row and a
 * licence row below, and a browse button beside the licence field. It creates the purchase id and
 * licence fields and stores them on the dialog, where the dialog, BrowseListener and
 * TaskDoneListener4 later read them. Whether activate becomes enabled depends on these two fields
 * through FormValidator and BrowseListener.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.JTextPane;

/**
 * this panel is shown when a user wants to enter a new activation key.
 * 
 */
public final class EnterPanel extends AsyncPanel {
    public final ActivationDialog dialog;
    
    EnterPanel(ActivationDialog activationDialog) {
        dialog = activationDialog;
    }
    
    @Override
    protected final void buildContent() {
        setBackground(Color.white);
        
        // Rows: 180 pixels for the message, then the purchase id row, a 5-pixel gap and the
        // licence row, each 20 pixels, with any remaining height left empty. Columns: label, a
        // 200-pixel field, a 5-pixel gap, the button, then the filler.
        final double filSize = TableLayout.FILL,
                rowS[] = { 180, 20, 5, 20, filSize };
        final double colS[] = { TableLayout.PREFERRED, 200, 5, TableLayout.PREFERRED, filSize };
        final double colS4[][] = { colS, rowS };
        setLayout(new TableLayout(colS4));
        
        String messageLine =
                dialog.config.getString("activation/messages/message[@id='activation_message']");
        String msg =
                "<div style=\"font-family:sans-serif;font-size:11pt;\">" + messageLine + "</div>";
        JTextPane messagePane = new JTextPane();
        messagePane.setEditable(false);
        messagePane.setContentType("text/html");
        messagePane.setText(msg);
        // The constraint spans columns 0 to 4 of row 0, so the message takes the full width.
        add(messagePane, "0,0,4,0");
        
        add(dialog.config.createLabel("activation/jdialog[@id='activation']/jlabel[@id='purchase_id']"), "0,1");
        
        // The field is created here, so getPurchaseIdField returns null until this card has been
        // built.
        dialog.purchaseIdField = new TextField();
        ActivationDialog.getPurchaseIdField(dialog).addValidator(new FormValidator(this));
        add(ActivationDialog.getPurchaseIdField(dialog), "1,1");
        
        add(dialog.config.createLabel("activation/jdialog[@id='activation']/jlabel[@id='licence']"), "0,3");
        
        dialog.licenceField = new TextField();
        // The licence path is read-only here and can only be set by browsing or prefilled from
        // licenceFile.
        ActivationDialog.getLicenceField(dialog).setEditable(false);
        add(ActivationDialog.getLicenceField(dialog), "1,3");
        
        final ShortcutButton jButton = dialog.config.createButton("activation/jdialog[@id='activation']/jbutton[@id='browse']");
        jButton.addActionListener(new BrowseListener(this));
        add(jButton, "3,3");
    }
}
