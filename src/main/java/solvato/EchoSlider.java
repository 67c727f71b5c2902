package solvato;

import java.util.function.IntConsumer;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One parameter slider of the echo window (0..100): a move sets the parameter of the channel chosen in
 * the window. The compressor window's sliders are the same (CompressorSlider).
 */
public class EchoSlider extends JSlider implements ChangeListener {

    private IntConsumer parameter;

    public EchoSlider(EchoPanel panel, int parameterId) {
        this(value -> panel.setParam(parameterId, value));
    }

    EchoSlider(IntConsumer parameter) {
        super(VERTICAL, 0, 100, 0);
        this.parameter = parameter;
        setOpaque(false);
        setSize(20, 60);
        addChangeListener(this);
    }

    public final void stateChanged(ChangeEvent e) {
        parameter.accept(getValue());
    }
}
