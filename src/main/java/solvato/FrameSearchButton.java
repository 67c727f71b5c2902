package solvato;

/**
 * Super class of the frame search buttons of a deck: a press, step, trigger or reset from a key, a MIDI
 * controller or its jog wheel moves the deck one frame in the direction of the button.
 */
public abstract class FrameSearchButton extends SoundPlayerButton
{
  public FrameSearchButton(SoundPlayer player, String extensionId, String iceId)
  {
    super(player, extensionId, iceId);
  }

  /** One frame in the direction of the button. */
  public abstract void performStep();

  public final void step()
  {
    performStep();
  }

  public final void reset()
  {
    performStep();
  }

  public final void trigger()
  {
    performStep();
  }

  /** A press from a controller (jog wheel, frame search action) steps one frame too. */
  @Override
  public final void press()
  {
    performStep();
  }
}
