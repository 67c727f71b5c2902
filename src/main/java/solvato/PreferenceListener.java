/*
 * Turns changes in the controller's MIDI preferences into light updates. A function key mode key
 * or jog mode key for deck 1 or 2 redraws that deck's lights through the controller, and any other
 * key is ignored.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

final class PreferenceListener implements PreferenceChangeListener
{
	private Radius1000Controller controller;
	
	PreferenceListener(Radius1000Controller controller)
	{
		this.controller = controller;
	}
	
	public final void preferenceChange(PreferenceChangeEvent evt)
	{
		String key = evt.getKey();
		if (key.equals("function_keys_mode.1"))
		{
			controller.setFunctionKeys(1);
			return;
		}
		else if (key.equals("function_keys_mode.2"))
		{
			controller.setFunctionKeys(2);
			return;
		}
		else if (key.equals("jogmode.1"))
		{
			controller.setJogMode(1);
			return;
		}
		else if (key.equals("jogmode.2"))
		{
			controller.setJogMode(2);
			return;
		}
	}

}
