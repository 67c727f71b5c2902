package solvato;

import javax.swing.JSlider;

/**
 * The slider UI that the skinned sliders use when the skin names no other.
 */
public class DefaultBandSliderUI extends BandSliderUI {

    public DefaultBandSliderUI(JSlider slider) {
        super(slider);
    }
}
