/*
 * Abstract contract for settings pages, which can apply, discard or refresh edits.
 */
package solvato;

public abstract class OptionsPanelBase extends AsyncPanel
{
  protected OptionsPanelBase()
  {
    ComponentFactory.getInstance();
  }

  public abstract void discardChanges();

  public abstract void apply();

  public abstract void refresh();
}
