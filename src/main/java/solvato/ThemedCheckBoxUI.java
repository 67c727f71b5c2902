package solvato;

import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * The UI of ThemedCheckBox: the basic check box look, which paints with the colours the box is given.
 */
public final class ThemedCheckBoxUI extends BasicCheckBoxUI {
}
