package solvato;

final class CrossfaderAction2 extends IndexedAction2 {

	CrossfaderAction2(TotalControlDevice device) {
	}

	@Override
	public final void actionPerformed(MidiStroke stroke, int playerId) {
		// the hardware fader runs in the opposite direction
		int value = 127 - stroke.getData2();
		MixerCrossfadePanel panel = MixerRoot.getInstance().getCrossfadePanel();
		panel.getCrossfader().setPosition(value);
	}

}
