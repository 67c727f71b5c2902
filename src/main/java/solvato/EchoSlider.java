package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One parameter slider of the echo window (0..100): a move sets the parameter of the channel chosen in
 * the window.
 */
public final class EchoSlider extends JSlider implements ChangeListener {

    private EchoPanel panel;
    private int parameterId;

    public EchoSlider(EchoPanel panel, int parameterId) {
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
