/*
 * Copies player 2's progress bar position onto the LCD on change events, keeping the last position
 * so an unchanged value sends no update.
 */
package com.solvato.midi.denonhc4500;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Deck2PositionDisplayListener
	implements ChangeListener
{
	private ActionMap_DenonHC4500 actionMap;
	
	private double lastValue;
	
	Deck2PositionDisplayListener(ActionMap_DenonHC4500 actionMap) {
		this.actionMap = actionMap;
		lastValue = 0;
	}
	
	public void stateChanged(ChangeEvent e) {
		
		double currentValue = actionMap.soundPlayer2.getProgressBar().getPosition();
		if (currentValue != lastValue) {
			// The position is truncated for the LCD, so 12.7 is shown as 12.
			LCD_HC.getInstance().setLCDPosition(2, (int)currentValue);
		}
		lastValue = currentValue;
	}
}
