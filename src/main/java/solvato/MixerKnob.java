package solvato;

/**
 * The base of the knobs of a mixer channel: 0..200, starting at 100, with the picture of the skin element
 * mixer/knob[@id=...] and the shortcut actions p&lt;deck&gt;_&lt;action&gt;_up and _down. The engine gets the
 * value as it is.
 */
public abstract class MixerKnob extends FaderControl {

    public MixerKnob(ControlParent channel, String id, String action) {
        super(channel);
        registerControl("mixer,knob", id);
        setValue(100);
        upActionId = "p" + channel.getDeckIndex() + "_" + action + "_up";
        downActionId = "p" + channel.getDeckIndex() + "_" + action + "_down";
    }

    @Override
    public final void resetValue() {
        setValue(100);
    }

    @Override
    public final void resetDefault() {
        setValue(100);
    }

    @Override
    public final int getStep() {
        return getValue();
    }
}
