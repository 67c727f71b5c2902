/*
 * Console-mode panel that shows which player the console controls: a themed, captioned top row
 * with two grouped buttons, placed above the console mode buttons from the base class. The
 * ButtonGroup keeps one of the two selected, starting with player 1, and PlayerFocusAction moves
 * the selection through selectPlayer.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public final class PlayerFocusPanel extends ConsoleModePanel {

    private Translations settings;
    private FlatButton player1Button, player2Button;


    public PlayerFocusPanel() {
        settings = Translations.getInstance();
        this.setOpaque(false);
        // One filling column; the rows are the focus box, a 2-pixel gap and the mode buttons.
        double[][] size = {{TableLayout.FILL},
            {TableLayout.PREFERRED, 2, TableLayout.PREFERRED}};
        this.setLayout(new TableLayout(size));
        JPanel topPanel = new ColoredPanel(this);
        topPanel.setBackground(Theme.BACKGROUND);
        topPanel.setOpaque(true);
        double[][] topSize = {{TableLayout.FILL, TableLayout.FILL},
            {TableLayout.PREFERRED}};
        topPanel.setLayout(new TableLayout(topSize));
        String title = settings.translate("middleconsole/midipanel/device[@id='eks']/jlabel[@id='focus']/label").toUpperCase();
        topPanel.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(),
                title, 2, 2, Theme.getInstance().titleFont, Theme.BORDER_COLOR));
        ButtonGroup bg = new ButtonGroup();
        player1Button = new FlatButton("Player 1".toUpperCase());
        player1Button.setSelected(true);
        player2Button = new FlatButton("Player 2".toUpperCase());
        bg.add(player1Button);
        bg.add(player2Button);
        topPanel.add(player1Button, "0,0");
        topPanel.add(player2Button, "1,0");
        this.add(topPanel, "0,0");
        this.add(createConsoleModeButtonsPanel(), "0,2");

    }

    /**
     * Indexes other than 1 or 2 are ignored; selecting one button deselects the other through the
     * group.
     */
    public final void selectPlayer(int playerIndex) {
        if (playerIndex == 1) {
            player1Button.setSelected(true);
        } else if (playerIndex == 2) {
            player2Button.setSelected(true);
        }
    }

}
