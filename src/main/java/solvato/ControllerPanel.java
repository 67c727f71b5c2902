/*
 * Shows either an underlined, hand-cursor "no controller" link label or a ConsoleModePanel in the
 * centre cell of a 3x3 TableLayout. showNoControllerLabel and setController swap between the two.
 * The label is built lazily once and then reused on later calls.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Cursor;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ControllerPanel extends JPanel {

    public ControllerPanel(PlayerManager controlledPlayer) {
        skin = null;
        controller = null;
        noController = null;
        Logger.getLogger(getClass().getName());
        SkinManager.getInstance();
        skin = Translations.getInstance();
        setOpaque(false);
        // In TableLayout, -2 is PREFERRED and -1 is FILL. The outer rows and columns take their
        // preferred size, and cell "1,1" gets all remaining space.
        double tableLayoutSpec[][] = {{-2D, -1D, -2D}, {-2D, -1D, -2D}};
        setLayout(new TableLayout(tableLayoutSpec));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // No controller exists yet, so the panel starts out showing the link label.
        showNoControllerLabel();
    }

    public final void showNoControllerLabel() {
        if (noController == null) {
            noController = new TextLabel();
            skin.apply(noController, "middleconsole/midipanel/jlabel[@id='no_controller']");
            // skin.apply must run first, because the underline markup wraps the text it has just
            // set.
            noController.setText("<html><u>" + noController.getText() + "</u></html>");
            // 0 is SwingConstants.CENTER, and cursor type 12 is Cursor.HAND_CURSOR.
            noController.setHorizontalAlignment(0);
            noController.setVerticalAlignment(0);
            noController.setHorizontalAlignment(0);
            noController.setForeground(Theme.linkColor);
            noController.setCursor(Cursor.getPredefinedCursor(12));
            noController.addMouseListener(new ConfigureClickListener(this));
        }
        // Takes the controller out so the label is the only child in cell 1,1.
        if (controller != null) {
            remove(controller);
        }
        add(noController, "1,1");
    }

    /**
     * Both possible occupants are removed first so that cell 1,1 holds only c. revalidate and
     * repaint make a change to an already visible panel take effect.
     */
    public final void setController(ConsoleModePanel c) {
        if (noController != null) {
            remove(noController);
        }
        if (controller != null) {
            remove(controller);
        }
        add(c, "1,1");
        controller = c;
        revalidate();
        repaint();
    }

    private ConsoleModePanel controller;
    private JLabel noController;
    private Translations skin;

    public final void updateUI() {
        super.updateUI();
    }

}
