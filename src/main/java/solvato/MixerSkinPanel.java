package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.JPanel;

public abstract class MixerSkinPanel extends JPanel {
	protected SystemPreferences preferences;
	protected SoundPlayer deck;
	protected ControlParent mixer;
	protected GainPanel channelKnob;
	protected MeterPanel volumeSlider;
	protected SpectrumPanel meter;
	protected LevelMeter faderHigh;
	protected LevelMeter faderMid;
	protected LevelMeter faderLow;
	protected SkinKnob levelKnob;
	protected SkinKnob filterKnob;
	protected SkinKnob gainKnob;
	protected SkinKnob boostKnob;
	protected SkinKnob trimKnob;
	protected SkinKnob highKnob;
	protected MeterKnob eqLow;
	protected MeterKnob eqMid;
	protected MeterKnob eqHigh;
	protected DelayPanel balanceControl;
	protected ActionToggle actionToggle;
	protected LimiterPanel filterControl;

	public MixerSkinPanel() {
		this.preferences = SystemPreferences.getInstance();
	}

	public final GainPanel getChannelKnob() {
		return channelKnob;
	}

	public final MeterPanel getVolumeSlider() {
		return volumeSlider;
	}

	public final SkinKnob getGainKnob() {
		return gainKnob;
	}

	public final SkinKnob getBoostKnob() {
		return boostKnob;
	}

	public final SkinKnob getTrimKnob() {
		return trimKnob;
	}

	public final SkinKnob getHighKnob() {
		return highKnob;
	}

	public final SkinKnob getLevelKnob() {
		return levelKnob;
	}

	public final LevelMeter getFaderHigh() {
		return faderLow;
	}

	public final LevelMeter getFaderMid() {
		return faderHigh;
	}

	public final LevelMeter getFaderLow() {
		return faderMid;
	}

	public final MeterKnob getEqLow() {
		return eqLow;
	}

	public final MeterKnob getEqMid() {
		return eqMid;
	}

	public final MeterKnob getEqHigh() {
		return eqHigh;
	}

	public final SkinKnob getFilterKnob() {
		return filterKnob;
	}

	public final SpectrumPanel getMeter() {
		return meter;
	}

	public final MeterPanel getMainVolumeSlider() {
		return volumeSlider;
	}

	public final SpectrumPanel getMeterAlt() {
		return meter;
	}

	public final void resetControls() {
		channelKnob.reset();
		faderLow.reset();
		faderMid.reset();
		faderHigh.reset();
		eqLow.reset();
		eqMid.reset();
		eqHigh.reset();
		levelKnob.reset();
		gainKnob.reset();
		filterKnob.reset();
		boostKnob.reset();
		highKnob.reset();
		trimKnob.reset();
		actionToggle.reset();
		balanceControl.reset();
		filterControl.reset();
		meter.reset();
		volumeSlider.reset();
	}

	public final void initControls() {
		channelKnob.init();
		faderLow.init();
		faderMid.init();
		faderHigh.init();
		eqLow.init();
		eqMid.init();
		eqHigh.init();
		levelKnob.init();
		filterKnob.init();
		gainKnob.init();
		boostKnob.init();
		highKnob.init();
		trimKnob.init();
		actionToggle.init();
		balanceControl.init();
		filterControl.init();
		meter.init();
		volumeSlider.init();
	}

	public final void updateVolumeNormalization() {
		faderLow.update();
		faderMid.update();
		faderHigh.update();
		eqLow.refresh();
		eqMid.refresh();
		eqHigh.refresh();
		if (!preferences.isVolumeNormalization()) {
			levelKnob.update();
		}
		boostKnob.update();
		trimKnob.update();
		highKnob.update();
		balanceControl.refresh();
		actionToggle.refresh();
		filterControl.refresh();
	}

	public final LimiterPanel getFilterControlAlt() {
		return filterControl;
	}

	public final ActionToggle getActionToggleAlt() {
		return actionToggle;
	}

	public final DelayPanel getBalanceControlAlt() {
		return balanceControl;
	}

	public final void refreshLabels() {
		faderLow.refresh();
		faderMid.refresh();
		faderHigh.refresh();
		levelKnob.refresh();
		boostKnob.refresh();
		trimKnob.refresh();
		highKnob.refresh();
	}
}
