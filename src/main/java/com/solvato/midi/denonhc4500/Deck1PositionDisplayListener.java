/*
 * Copies player 1's progress bar position onto the LCD on change events, keeping the last position
 * so an unchanged value sends no update.
 */
package com.solvato.midi.denonhc4500;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Deck1PositionDisplayListener
	implements ChangeListener
{
	private ActionMap_DenonHC4500 actionMap;
	
	private double lastValue;
	
	Deck1PositionDisplayListener(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
		lastValue = 0;
	}
	
	public void stateChanged(ChangeEvent e) {
		
		double currentValue = actionMap.soundPlayer1.getProgressBar().getPosition();
		if (currentValue != lastValue) {
			// The position is truncated for the LCD, so 12.7 is shown as 12.
			LCD_HC.getInstance().setLCDPosition(1, (int)currentValue);
		}
		lastValue = currentValue;
	}
}
