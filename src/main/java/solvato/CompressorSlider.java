package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One parameter slider of the compressor window (0..100): a move sets the parameter of the channel chosen in
 * the window.
 */
public final class CompressorSlider extends JSlider implements ChangeListener {

    private Compressor panel;
    private int parameterId;

    public CompressorSlider(Compressor panel, int parameterId) {
        super(VERTICAL, 0, 100, 0);
        this.panel = panel;
        this.parameterId = parameterId;
        setOpaque(false);
        setSize(20, 60);
        addChangeListener(this);
    }

    public final void stateChanged(ChangeEvent e) {
        panel.setParam(parameterId, getValue());
    }
}
