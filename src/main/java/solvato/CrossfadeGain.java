/*
 * Turns the crossfader position into a left and a right gain percentage, then sets the volume of
 * each of the first two control parents to its channel knob value scaled by that percentage.
 * applyCrossfade stores the pair in gains, which getLeftGain and getRightGain read, so one
 * applyCrossfade call must come first; MixerRoot.getInstance makes it.
 */
package solvato;

import java.util.ArrayList;

public final class CrossfadeGain {
	private static ControlParent channelA;
	private static ControlParent channelB;
	private static CrossfaderSlider crossfader =
		MixerRoot.getInstance().getCrossfadePanel().getCrossfader();
	private static GainPanel leftKnob =
		MixerRoot.getInstance().getLeftDeck().getChannelKnob();
	private static GainPanel rightKnob =
		MixerRoot.getInstance().getMixerPanel().getChannelKnob();
	private static double[] gains;

	public static void applyCrossfade() {
		// The left level is 100 minus half the position and the right level is that half. For
		// example, position 60 gives half 30 and other 70, so the linear levels are 70 and 30; the
		// curves are read at 100 - other, which equals half.
		double half = crossfader.getPosition() / 2.0;
		FadingLineState state = FadingLineState.getInstance();
		double other = 100.0 - half;
		double[] levels = {100.0, 100.0};
		// state 0 fades linearly, every other state follows the fading curves
		switch (state.state) {
		case 0:
			levels[0] = other;
			levels[1] = 100.0 - other;
			break;
		case 1: {
			FadingGraph.getInstance().update();
			FadingGraph.getInstance().refresh();
			levels[0] = LogGainCurve.gainAt(100.0 - other);
			levels[1] = FadingLineEditor.valueAtX(100.0 - other);
			break;
		}
		case 2: {
			FadingGraph.getInstance().update();
			FadingGraph.getInstance().refresh();
			levels[0] = LogGainCurve.gainAt(100.0 - other);
			levels[1] = FadingLineEditor.valueAtX(100.0 - other);
			break;
		}
		default: {
			FadingGraph.getInstance().update();
			FadingGraph.getInstance().refresh();
			levels[0] = LogGainCurve.gainAt(100.0 - other);
			levels[1] = FadingLineEditor.valueAtX(100.0 - other);
			break;
		}
		}
		gains = levels;
		// Example: a knob value of 80 with a gain of 70.0 gives round(56.0) = 56.
		int leftLevel = (int) Math.round(leftKnob.getValue() * gains[0] / 100.0);
		int rightLevel = (int) Math.round(rightKnob.getValue() * gains[1] / 100.0);
		// The first two control parents are fetched on the first call and kept for every later
		// one.
		if (channelA == null || channelB == null) {
			ArrayList parents;
			channelA = (ControlParent) (parents = AudioDriver.getInstance().getControlParents())
				.get(0);
			channelB = (ControlParent) parents.get(1);
		}
		channelA.setVolume(leftLevel);
		channelB.setVolume(rightLevel);
	}

	public static double getLeftGain() {
		return gains[0];
	}

	public static double getRightGain() {
		return gains[1];
	}
}
