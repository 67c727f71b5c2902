/*
 * Choices offered in the DJ software combo; each constant's label is what the combo displays
 * through toString.
 */
package solvato;

public enum DjSoftware {
    NOTHING("--- Choose DJ-Software ---"),
    BPMSTUDIO("BPM-Studio");
    private String label;

    public static DjSoftware[] copyValues() {
        return DjSoftware.values().clone();
    }

    DjSoftware(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
