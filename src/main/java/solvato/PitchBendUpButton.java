/*
 * Temporary pitch-up, the mirror of PitchBendDownButton. A left press starts a 30 ms timer that
 * keeps raising the pitch. A right or shift press raises it by 10 on each press. Any release stops
 * the timer and restores the pitch saved when the bend began. press and release give non-mouse
 * callers the same start and stop.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

final public class PitchBendUpButton
extends
  SoundPlayerButton
implements
  MouseListener
{
  private boolean pressed = false;
  private Timer   timer;

  double  speed = 1;

  private double savedValue = 100.0;
  private long    delay = 500;

  double elapsed = 0.0;
  double lastElapsed = delay;

  public PitchBendUpButton(SoundPlayer player)
  {
    super(player, "soundplayer,b_pitchbend_up", "pitchBendUp_pressed");

    timer = new Timer(
      30,
      new PitchBendUpTimerListener(this)
    );

    addMouseListener(this);

    applySkin("dualsoundplayer,soundplayer,button", "pitchbendup");
  }

  public void actionPerformed(ActionEvent e) {}

  public void mouseClicked(MouseEvent e) {}

  public void mousePressed(MouseEvent e)
  {
    // Repeated right or shift presses each add 10, but only the first saves the pitch, so the
    // release restores the original.
    if (SwingUtilities.isRightMouseButton(e) || e.isShiftDown())
    {
      if (!pressed)
      {
        savedValue = playerData.getPitch();
        setBending();
      }
      playerData.bendPitchUp(10.0);
    }
    else
      startBend();
  }

  public void mouseReleased(MouseEvent e)
  {
    stopBend();
  }

  public void mouseEntered(MouseEvent e){}

  public void mouseExited(MouseEvent e){}

  public void startBend()
  {
    if (!pressed)
    {
      savedValue = playerData.getPitch();
      speed = 0;

      elapsed = 0;
      // With lastElapsed at 0, the first tick's elapsed of sqrt(1)*100 = 100 gives a 100 ms sleep,
      // if the up listener computes it as the down listener does.
      lastElapsed = 0;

      timer.start();
      setBending();
    }
  }

  private void setBending()
  {
    pressed = true;
    setSelected(true);
  }


  /** Bends while a MIDI button holds it: press starts, release stops the bend. */
  public void press()
  {
    startBend();
  }

  public void release()
  {
    stopBend();
  }

  public void stopBend()
  {
    pressed = false;
    timer.stop();
    // Restores the saved pitch even if the timer had never started.
    playerData.setPitch(savedValue);
    setSelected(false);
  }

}
