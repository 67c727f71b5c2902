/*
 * A JComponent subclass that adds no members; FadingLineEditor builds on it.
 */
package solvato;

import javax.swing.JComponent;

public class SkinnedComponent extends JComponent {
}
