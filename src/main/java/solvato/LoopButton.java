/*
 * Loop toggle. The selection drives the track's looping flag, and the control state follows it: 1
 * when selected, 2 when not. activate and clearLoop let other code switch the loop. A right-click
 * opens a LoopRangeMenu that is created on first use.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.util.logging.Logger;

public final class LoopButton extends ParameterizedControl
{
  /**
   * Stays null until the first right-click creates it.
   */
  LoopRangeMenu popupMenu;
  
  public LoopButton(SoundPlayer player)
  {
    super(player, "soundplayer,b_loop", "loop");

    this.log = Logger.getLogger(getClass().getName());

    applySkin("dualsoundplayer,soundplayer,togglebutton", "loop");

    addMouseListener(new LoopButtonMouseListener(this));
  }

  public final void itemStateChanged(ItemEvent e)
  {
    boolean loop;
    long    inPoint;
    long    outPoint;

    if (
      deck.getCue1Button().isVisible()
      || deck.getCue2Button().isVisible()
       )
    {
      inPoint  = track.getLoopIn();
      outPoint = track.getLoopOut();
      // The current position is read here to compare it with the stored loop range below.
      long newPointInMsec = track.getPosition();

      loop = (e.getStateChange() == ItemEvent.SELECTED);
  
      if (loop)
      {
        // Both cases enable the loop
        if (newPointInMsec >= inPoint && newPointInMsec < outPoint)
        {
          track.setLooping(true, false);
        }
  
        else
          track.setLooping(true, false);
      }
  
      else
      {
        track.setLooping(false, false);
      }
    }

    else
    {
      // Without visible cue buttons, looping follows the selection directly.
      track.setLooping(
        (e.getStateChange() == ItemEvent.SELECTED),
        false
      );
    }

    if (isSelected())
      setControlState(1);

    else
      setControlState(2);
  }

  /** Switches the loop on, as the loop button of a MIDI controller does. */
  public final void activate()
  {
    setSelected(true);
  }

  public final void clearLoop()
  {
    // Looping is turned off on the track before the button is deselected.
    track.setLooping(false, false);
    setSelected(false);
  }

}
