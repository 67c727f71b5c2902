/*
 * Temporary pitch-down. A left press starts a 30 ms Swing timer whose listener keeps lowering the
 * pitch. A right or shift press lowers it by 10 at once on each press. Any mouse release, or
 * release(), stops the timer and restores the pitch saved when the bend began. press and release
 * give non-mouse callers the same start and stop.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

final public class PitchBendDownButton extends SoundPlayerButton implements MouseListener
{
  private boolean pressed = false;
  private Timer   timer;

  double  speed = 1;

  /**
   * The pitch to restore when the bend ends.
   */
  private double savedValue = 100.0;

  private long    delay = 1000;

  double elapsed = 0.0;
  double lastElapsed = 0.0;

  public PitchBendDownButton(SoundPlayer player)
  {
    super(player, "soundplayer,b_pitchbend_down", "pitchBendDown_pressed");

    System.currentTimeMillis();

    delay       = 1000;

    elapsed     = 0.0;
    lastElapsed = 0.0;

    timer       = new Timer(
      30,
      new PitchBendDownTimerListener(this)
    );

    addMouseListener(this);

    applySkin("dualsoundplayer,soundplayer,button", "pitchbenddown");
  }

  public final void actionPerformed(ActionEvent e) {}

  public final void mouseClicked(MouseEvent e) {}

  public final void mousePressed(MouseEvent e)
  {
    // Repeated right presses each lower the pitch by another 10, but only the first saves the
    // pitch, so the release restores the original value.
    if (SwingUtilities.isRightMouseButton(e) || e.isShiftDown())
    {
      if (!pressed)
      {
        savedValue = playerData.getPitch();
        setBending();
      }
      playerData.bendPitchDown(10.0);
    }
    else
      startBend();
  }

  public final void mouseReleased(MouseEvent e)
  {
    stopBend();
  }

  public final void mouseEntered(MouseEvent e) {}

  public final void mouseExited(MouseEvent e) {}

  public void startBend()
  {
    if (!pressed)
    {
      savedValue = playerData.getPitch();
      speed = 0;

      elapsed = 0;
      // lastElapsed starts at 1000, so the listener's sleep is clamped to 0 until elapsed
      // (sqrt(speed)*100) passes 1000, which happens at speed 100.
      lastElapsed = delay;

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
