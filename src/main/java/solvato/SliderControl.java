package solvato;

/**
 * A slider of the GUI that can be set back to its default value.
 */
public interface SliderControl {

    void resetToDefault();
}
