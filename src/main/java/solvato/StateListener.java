/*
 * Callback that ComponentState invokes after each updateValues batch has been stored.
 */
package solvato;

public interface StateListener {
    public void update();
}
