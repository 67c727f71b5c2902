/*
 * Builds a panel whose top row is a captioned box holding mutually exclusive EQ and FX toggle
 * buttons, and whose bottom row is the console mode buttons panel created by the inherited
 * createConsoleModeButtonsPanel. Each button's item listener writes the three-button mode to
 * HerculesConsoleController: 0 from EQ, 1 from FX. selectFxMode and selectEqMode let MIDI actions
 * move the selection through the same button models, so the listeners run as on a click.
 */
package solvato;

import com.solvato.midi.herculesdjconsole.MidiPreferences_HerculesConsole;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Mode panel to switch between FX and EQ mode.
 */
public final class EqFxConsolePanel extends ConsoleModePanel {

    /**
     * Source of every caption, label and tooltip string, each looked up by a resource path below.
     */
    private ResourceStore settings = ResourceStore.getInstance();
    
    private FlatButton fxButton;
    
    private FlatButton eqButton;

    public EqFxConsolePanel() { 
        super();
        this.setOpaque(false);
        
		// One full-width column; rows are the EQ/FX box, a 2-pixel spacer and the mode buttons
		// panel, matching the "0,0" and "0,2" constraints used below.
		double[][] cells = { { TableLayout.FILL }, // Columns
							{ TableLayout.PREFERRED, 2, TableLayout.PREFERRED }, // Rows
		};
        this.setLayout(new TableLayout(cells));
        
        EqFxConsolePanel panel = this;
        MidiPreferences_HerculesConsole midiPreferences = MidiPreferences_HerculesConsole.getInstance();
        
        // Create EQ / FX panel
    	JPanel eqFxPanel = new ThemedPanel3(panel);
    	// The caption text is taken from the resource store and shown upper-cased.
    	String title = panel.settings.getString("middleconsole/midipanel/device[@id='hercules']/jlabel[@id='eq_fx']/label").toUpperCase();
    	eqFxPanel.setBorder(new CaptionBorder(BorderFactory.createEtchedBorder(),
    					title, 2, 2, Theme.getInstance().titleColor, Theme.borderColor));
    	eqFxPanel.setBackground(Theme.panelBackground);
    	eqFxPanel.setOpaque(true);
		// Two equal FILL columns put EQ in cell 0,0 and FX in cell 1,0, and the zero horizontal
		// gap makes the buttons touch.
		double[][] cGap = { { TableLayout.FILL, TableLayout.FILL }, // Columns
							{ TableLayout.PREFERRED }, // Rows
		 };
		TableLayout gapLayout = new TableLayout(cGap);
		gapLayout.setHGap(0);
    	eqFxPanel.setLayout(gapLayout);
    	
    	// The group keeps at most one of the two buttons selected, so selecting one deselects the
    	// other.
    	ButtonGroup btnGroup = new ButtonGroup();
    	this.eqButton = new FlatButton(panel.settings.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/label"));
    	this.eqButton.setToolTipText(panel.settings.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='eq']/tt"));
    	this.eqButton.addItemListener(new EqModeItemListener(panel));
    	// The listener is already attached here, so when the preferences say EQ mode this initial
    	// selection fires EqModeItemListener and sets the mode to 0.
    	this.eqButton.setSelected(midiPreferences.isEqMode());
    	eqFxPanel.add(this.eqButton, "0,0");
    	btnGroup.add(this.eqButton);

    	this.fxButton = new FlatButton(panel.settings.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='fx']/label"));
    	this.fxButton.setToolTipText(panel.settings.getString("middleconsole/midipanel/device[@id='hercules']/jbutton[@id='fx']/tt"));
    	// Starts opposite to the EQ button so exactly one of the two is selected; its listener is
    	// added only afterwards, so this call does not set the mode.
    	this.fxButton.setSelected(!midiPreferences.isEqMode());
    	this.fxButton.addItemListener(new FxModeItemListener(panel));
    	eqFxPanel.add(this.fxButton, "1,0");
    	btnGroup.add(this.fxButton);

    	this.add(eqFxPanel, "0,0");
    	
    	// Create console mode buttons panel
    	
    	this.add(this.createConsoleModeButtonsPanel(), "0,2");
    }

	/**
	 * A change in the button's selection fires its item listeners as a click would, and the group
	 * deselects EQ.
	 */
	public final void selectFxMode() {
		this.fxButton.setSelected(true);
	}

	/**
	 * Mirrors selectFxMode: the EQ button's listeners run on a change and the group deselects FX.
	 */
	public final void selectEqMode() {
		this.eqButton.setSelected(true);
	}
}
