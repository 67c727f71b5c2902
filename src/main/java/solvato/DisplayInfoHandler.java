package solvato;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * <pre>
 * Formatting helpers.
 *
 * Also sends the first deck's knob lights when the button mode changes.
 * </pre>
 */

 public class DisplayInfoHandler
	implements ButtonModeListener
{
	private AmericanAudioDp2Controller owner;

	DisplayInfoHandler(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	public DisplayInfoHandler() {
	}
	
	//////////////////////////// ButtonModeListener ///////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		if (button_mode == 1)
		{
			owner.sendMidiOut(owner.playerOneKnobRelease, true);
		}
		else if (button_mode == 2)
		{
			owner.sendMidiOut(owner.playerOneKnobRelease, false);
		}
		else if (button_mode == 3)
		{
			owner.sendMidiOut(owner.playerOneSliderRelease);
		}
	}

	/**
	 * Converts a linear level to decibels rounded to one decimal,
	 * or returns "mute" for a level of zero.
	 */
	public static String formatDecibels(double level)
	{
		if (level == 0d)
		{
			return "mute";
		}
		else
		{
			double db = 20d * Math.log10(level);
			db = NumberRounder.round(db, 1);
			return (db + " dB");
		}
	}

	/**
	 * Gets the current screen resolution. Returns a string with
	 * the format "widthxheight", e.g. "1920x1080"
	 *
	 * @return current screen resolution, e.g. "1920x1080".
	 */
	public static String getScreenResolution()
	{
		Toolkit toolKit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolKit.getScreenSize();
		return screenSize.width + "x" + screenSize.height;
	}
}
