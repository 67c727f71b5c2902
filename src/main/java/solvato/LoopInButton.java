/*
 * Loop-in toggle. Selecting it stores the current track position as the loop-in point and shows it
 * in the tooltip. Deselecting resets loop-in to 0 and restores the default tooltip. A right press
 * seeks to the loop-in point. setLoopIn sets a given point from other code.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

public final class LoopInButton extends ParameterizedControl implements MouseListener
{
  public LoopInButton(SoundPlayer player)
  {
    super(player, "soundplayer,b_loop_in", "loopIn");

    super.applySkin("dualsoundplayer,soundplayer,togglebutton", "loop_in");
    addMouseListener(this);
  }

  @Override
  public final void applySkin(String className, String defaultUrlKey)
  {
    super.applySkin(className, defaultUrlKey);
  }

  public final void itemStateChanged(ItemEvent e)
  {
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      long point = track.getPosition();
      track.setLoopIn(point);
      updateTooltip();
      setControlState(1);
    }
    else
    {
      clearLoopIn();
      setToolTipText(
        ComponentFactory.getInstance().getText("soundplayer/b_loop_in/tt")
      );
      setControlState(2);
    }
  }

  /**
   * The tooltip shows minutes, seconds and hundredths. For example, 83450 ms gives " 01:23:45":
   * 83450/1000/60 is 1, 83450/1000%60 is 23, and 83450/10%100 is 45. Minutes do not wrap, so one
   * hour shows 60.
   */
  private void updateTooltip()
  {
    long point = track.getLoopIn();
    String inPoint = String.format(
      " %02d:%02d:%02d",
      point / 1000L / 60L,
      point / 1000L % 60L,
      point / 10L % 100L
    );
    setToolTipText("Loop-In: " + inPoint);
  }

  public final void mouseClicked(MouseEvent arg0)
  {
  }

  public final void mousePressed(MouseEvent arg0)
  {
    if (SwingUtilities.isRightMouseButton(arg0))
    {
      track.setPosition(track.getLoopIn());
      deck.refreshDisplay();
    }
  }

  public final void mouseReleased(MouseEvent arg0)
  {
  }

  public final void mouseEntered(MouseEvent arg0)
  {
  }

  public final void mouseExited(MouseEvent arg0)
  {
  }

  public final void clearLoopIn()
  {
    // Loop-in goes back to 0, the start of the track.
    track.setLoopIn(0L);
    setSelected(false);
  }

  /**
   * The button is selected first, then the loop-in point is overwritten with inPoint. inPoint must
   * not be null because it is unboxed.
   */
  public final void setLoopIn(boolean loopPlaying, Long inPoint)
  {
    setSelected(true);
    track.setLoopIn(inPoint.longValue());
    deck.refreshDisplay();
    updateTooltip();
  }

}
