package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * <pre>
 * MIDI preference change listener.
 *
 * Listens to 'knob_mode', 'function_keys_mode' and 'jogmode'
 * preference changes of both decks and passes them on to the controller.
 * </pre>
 */

 final class PreferenceChangeHandler
	implements PreferenceChangeListener
{	
	private AmericanAudioDp2Controller owner;

	PreferenceChangeHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}


	/////////////////////////// PreferenceChangeListener //////////////////////

	public final void preferenceChange(PreferenceChangeEvent evt)
	{
		String key = evt.getKey();

		if (key.equals("knob_mode.1"))
		{
			owner.updateKnobLights(1);
		}
		else if (key.equals("knob_mode.2"))
		{
			owner.updateKnobLights(2);
		}
		else if (key.equals("function_keys_mode.1"))
		{
			owner.updateFunctionKeys(1);
		}
		else if (key.equals("function_keys_mode.2"))
		{
			owner.updateFunctionKeys(2);
		}
		else if (key.equals("jogmode.1"))
		{
			owner.updateJogMode(1);
		}
		else if (key.equals("jogmode.2"))
		{
			owner.updateJogMode(2);
		}
	}
}
