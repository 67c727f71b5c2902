/*
 * A Runnable that, when run, resets the gain slider of the sound player panel that the action map
 * returns for the stored playerId.
 */
package com.solvato.midi.denonhc4500;

class DenonFrameBackwardTask
	implements Runnable
{
	private int playerId;
	
	private ActionMap_DenonHC4500 actionMap;
	
	DenonFrameBackwardTask(ActionMap_DenonHC4500 actionMap, int playerId)
	{
		this.actionMap = actionMap;
		this.playerId = playerId;
	}
	
	public void run()
	{
		actionMap.getSoundPlayerPanelByPlayerID(playerId).getGainSlider().reset();
	}
}
