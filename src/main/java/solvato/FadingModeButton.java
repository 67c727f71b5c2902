/*
 * Selects a fading mode for the mixer and redraws the fading curves to match. Each button is bound
 * to one of four static button models, chosen by its model id, so buttons with the same id in the
 * mixer and in the dual player share one selected state. When a mixer button becomes selected,
 * itemStateChanged writes the mode index into the shared FadingLineState. It then sets the left
 * and right lines of both FadingGraph instances and stores the mode in SystemPreferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

/*
 * Toggle button that applies one of the fading modes X / T / K / C.
 */
public final class FadingModeButton extends ParameterizedControl {

    /**
     * Mode number this button applies; MixerFadingPanel passes 0 for X, 1 for T, 3 for K and 2 for
     * C.
     */
    private int modeIndex;
    /**
     * Static, so every button created with the same model id shares one model and thus one
     * selection state.
     */
    private static DefaultButtonModel modelX = new JToggleButton.ToggleButtonModel();
    private static DefaultButtonModel modelT = new JToggleButton.ToggleButtonModel();
    private static DefaultButtonModel modelK = new JToggleButton.ToggleButtonModel();
    private static DefaultButtonModel modelC = new JToggleButton.ToggleButtonModel();
	/**
	 * True for buttons placed in the dual player; it picks the skin path and keeps those buttons
	 * from acting on selection.
	 */
	private boolean dualPlayer;

    public FadingModeButton(boolean dualPlayer, int fadingMode, String controlId, String action, String buttonModelId) {
        super(controlId, action);
		this.dualPlayer = dualPlayer;

        // An id matching none of the four leaves the button on its own default model, shared with
        // no other button.
        if (buttonModelId.equals("fadingModeX")) {
            setModel(modelX);
        } else if (buttonModelId.equals("fadingModeK")) {
            setModel(modelK);
        } else if (buttonModelId.equals("fadingModeT")) {
            setModel(modelT);
        } else if (buttonModelId.equals("fadingModeC")) {
            setModel(modelC);
        }
        addItemListener(this);
        this.enabled = true;

		// The model id goes into the skin path, e.g. fadingModeT selects the togglebutton with id
		// fadingModeT under the fading panel.
		if (dualPlayer) {
	        setSkinPath("dualsoundplayer/middleconsole[@mode='playlists']/panel2/cards/fadingpanel/togglebutton[@id='" + buttonModelId + "']");
        } else {
	        setSkinPath("mixer/switchable_panel/fadingpanel/togglebutton[@id='" + buttonModelId + "']");		
		}

        this.modeIndex = fadingMode;
    }

    public final void itemStateChanged(ItemEvent e) {

        // Dual-player buttons share models with mixer buttons and receive the same item events;
        // only the mixer button acts on them.
        if (!dualPlayer) {
            // Deselection of the previous mode is ignored; only the newly selected button updates
            // the state.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                FadingLineState s = FadingLineState.getInstance();
                s.state = this.modeIndex;

                switch (s.state) {

                    // X: two crossing diagonals, left from (0,0) to (100,50) and right from
                    // (100,0) to (0,50), on both the mixer and the dual graph.
                    case 0 :
                        FadingGraph.getInstance().getLeftLine().setLine(0, 0, 100, 50);
                        FadingGraph.getInstance().getRightLine().setLine(100, 0, 0, 50);
                        FadingGraph.getDualInstance().getLeftLine().setLine(0, 0, 100, 50);
                        FadingGraph.getDualInstance().getRightLine().setLine(100, 0, 0, 50);
                        break;

                    // T: both lines collapse onto the vertical at x = 50.
                    case 1 :
                        FadingGraph.getInstance().getLeftLine().setLine(50, 0, 50, 50);
                        FadingGraph.getInstance().getRightLine().setLine(50, 0, 50, 50);
                        FadingGraph.getDualInstance().getLeftLine().setLine(50, 0, 50, 50);
                        FadingGraph.getDualInstance().getRightLine().setLine(50, 0, 50, 50);
                        break;

                    // K: both lines start at (50,0) and spread to opposite bottom corners.
                    case 3 :
                        FadingGraph.getInstance().getLeftLine().setLine(50, 0, 100, 50);
                        FadingGraph.getInstance().getRightLine().setLine(50, 0, 0, 50);
                        FadingGraph.getDualInstance().getLeftLine().setLine(50, 0, 100, 50);
                        FadingGraph.getDualInstance().getRightLine().setLine(50, 0, 0, 50);
                        break;

                    // C: custom lines from preferences; each array must hold at least four bytes,
                    // read as end x, end y, start x, start y, so each coordinate lies in
                    // -128..127.
                    case 2 :

                        byte[] leftPoints = SystemPreferences.getInstance().getLeftCustomFadingLine();
                        s.endX = (new Byte(leftPoints[0])).intValue();
                        s.endY = (new Byte(leftPoints[1])).intValue();
                        s.startX = (new Byte(leftPoints[2])).intValue();
                        s.startY = (new Byte(leftPoints[3])).intValue();

                        byte[] rightPoints = SystemPreferences.getInstance().getRightCustomFadingLine();
                        s.savedEndX = (new Integer(rightPoints[0]));    // byte values are signed
                        s.savedEndY = (new Integer(rightPoints[1]));
                        s.savedStartX = (new Integer(rightPoints[2]));
                        s.savedStartY = (new Integer(rightPoints[3]));


                        FadingGraph.getInstance().getLeftLine().setLine(s.endX, s.endY, s.startX, s.startY);
                        FadingGraph.getInstance().getRightLine().setLine(s.savedEndX, s.savedEndY, s.savedStartX, s.savedStartY);
                        FadingGraph.getDualInstance().getLeftLine().setLine(s.endX, s.endY, s.startX, s.startY);
                        FadingGraph.getDualInstance().getRightLine().setLine(s.savedEndX, s.savedEndY, s.savedStartX, s.savedStartY);
                        break;
                }

                // Runs for any mode index, including one outside 0..3 that leaves the lines
                // unchanged.
                SystemPreferences.getInstance().setMixerFadingMode(this.modeIndex);
            }
        }
    }
}
