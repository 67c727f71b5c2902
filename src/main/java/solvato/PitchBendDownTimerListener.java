/*
 * One tick of the pitch-down bend. It raises speed by one, lowers the pitch by 0.3, then sleeps on
 * the calling thread for the growth in elapsed = sqrt(speed)*100 since the last tick.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

final class PitchBendDownTimerListener implements ActionListener
{
  private PitchBendDownButton bend;

  PitchBendDownTimerListener(PitchBendDownButton bend)
  {
    this.bend = bend;
  }

  public final void actionPerformed(ActionEvent e)
  {
    // inc. current speed
    bend.speed += 1;

    bend.elapsed = Math.sqrt(bend.speed) * 100;
    
    bend.playerData.bendPitchDown(0.3);

    // For example, speed 4 gives 200 and speed 5 gives about 223.6, so the tick sleeps 23 ms. The
    // gap shrinks as speed grows, and negative gaps become 0.
    long t = (long) (bend.elapsed - bend.lastElapsed);
    if (t < 0) t = 0;

    try
    {
      Thread.sleep(t);
    }
    catch (InterruptedException tE)
    {
      bend.logger.log(Level.WARNING, "", tE);
    }

    bend.lastElapsed = bend.elapsed;
  }
}
