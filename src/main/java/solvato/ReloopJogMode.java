/*
 * Console mode panel for the Reloop controller that stacks an EQ/FX pair of buttons above the
 * shared console mode buttons. The two buttons share one button group, so selecting one deselects
 * the other, and EQ starts selected. Enabling the panel puts the MIDI console controller into
 * three-button mode 1 and selects FX; disabling sets mode 0 and selects EQ.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Mode panel of the Reloop Digital Jockey: shows the mode of its three buttons (FX when enabled, EQ when disabled).
 */
@SuppressWarnings("serial")
public final class ReloopJogMode extends ConsoleModePanel {

    private ResourceStore settings = ResourceStore.getInstance();

    private FlatButton fxButton;

    private FlatButton eqButton;

    public ReloopJogMode() {
        super();
        this.setOpaque(false);

        // The EQ/FX panel goes in row 0 and the mode buttons in row 2, with a fixed 2-pixel gap
        // row between them.
        double[][] cells = { { TableLayout.FILL }, // Columns
                            { TableLayout.PREFERRED, 2, TableLayout.PREFERRED }, // Rows
        };
        this.setLayout(new TableLayout(cells));

        JPanel eqFxPanel = new ThemedPanel2();
        // All texts are read from the hercules device entries of the resources; the caption is
        // upper-cased.
        String title = settings.getString("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='eq_fx']/label").toUpperCase();
        eqFxPanel.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(),
                        title, 2, 2, Theme.getInstance().titleColor, Theme.borderColor));
        eqFxPanel.setBackground(Theme.panelBackground);
        eqFxPanel.setOpaque(true);
        double[][] cGap = { { TableLayout.FILL, TableLayout.FILL }, // Columns
                            { TableLayout.PREFERRED }, // Rows
        };
        // Two equal columns with no horizontal gap put the EQ and FX buttons side by side.
        TableLayout gapLayout = new TableLayout(cGap);
        gapLayout.setHGap(0);
        eqFxPanel.setLayout(gapLayout);

        ButtonGroup btnGroup = new ButtonGroup();
        this.eqButton = new FlatButton(settings.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/label"));
        this.eqButton.setToolTipText(settings.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/tt"));
        this.eqButton.setSelected(true);
        eqFxPanel.add(this.eqButton, "0,0");
        btnGroup.add(this.eqButton);

        this.fxButton = new FlatButton(settings.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='fx']/label"));
        this.fxButton.setToolTipText(settings.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='fx']/tt"));
        eqFxPanel.add(this.fxButton, "1,0");
        btnGroup.add(this.fxButton);

        this.add(eqFxPanel, "0,0");

        this.add(this.createConsoleModeButtonsPanel(), "0,2");
    }

    @Override
    public final void enable() {
        super.enable();
        MidiConsoleController.setThreeButtonMode(1);
        // With no button yet, only the controller mode is switched.
        if (this.fxButton != null) {
            this.fxButton.setSelected(true);
        }
    }

    @Override
    public final void disable() {
        super.disable();
        MidiConsoleController.setThreeButtonMode(0);
        // Mirrors enable: the controller mode changes even when the button is missing.
        if (this.eqButton != null) {
            this.eqButton.setSelected(true);
        }
    }
}
