/*
 * Contract for controls identified by a key that can save and reload their state.
 */
package solvato;

public abstract interface NamedControl
{
  public abstract String getKey();
  
  public abstract void saveState();
  
  public abstract void loadState();
}
