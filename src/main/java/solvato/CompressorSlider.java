package solvato;

/**
 * One parameter slider of the compressor window (0..100): a move sets the parameter of the channel chosen in
 * the window.
 */
public final class CompressorSlider extends EchoSlider {

    public CompressorSlider(Compressor panel, int parameterId) {
        super(value -> panel.setParam(parameterId, value));
    }
}
