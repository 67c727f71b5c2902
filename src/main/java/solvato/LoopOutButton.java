/*
 * Loop-out toggle. Selecting it stores the current track position as the loop-out point and shows
 * it in the tooltip. Deselecting resets loop-out to the track length and restores the default
 * tooltip. A right press seeks to the loop-out point. setLoopOut sets a given point from other
 * code.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

public final class LoopOutButton extends ParameterizedControl implements MouseListener
{
  public LoopOutButton(SoundPlayer player)
  {
    super(player, "soundplayer,b_loop_out", "loopOut");

    super.applySkin("dualsoundplayer,soundplayer,togglebutton", "loop_out");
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
      track.setLoopOut(point);

      updateTooltip();
      setControlState(1);
    }
    else
    {
      // The default tooltip is restored before the loop-out point is cleared.
      setToolTipText(
        ComponentFactory.getInstance().getText("soundplayer/b_loop_out/tt")
      );
      clearLoopOut();
      setControlState(2);
    }
  }

  public final void mouseClicked(MouseEvent arg0) { }

  public final void mouseEntered(MouseEvent arg0) { }

  public final void mouseExited(MouseEvent arg0) { }

  public final void mousePressed(MouseEvent arg0)
  {
    if (SwingUtilities.isRightMouseButton(arg0))
    {
      track.setPosition(track.getLoopOut());
      deck.refreshDisplay();
    }
  }

  public final void mouseReleased(MouseEvent arg0) { }

  /**
   * Same format as the loop-in tooltip. For example, 125070 ms gives " 02:05:07": 125 s makes 2
   * min and 5 s, and 12507%100 gives 07 hundredths.
   */
  private void updateTooltip()
  {
    long point = track.getLoopOut();
    String outPoint = String.format(
      " %02d:%02d:%02d",
      point / 1000L / 60L,
      point / 1000L % 60L,
      point / 10L % 100L
    );

    setToolTipText("Loop-Out: " + outPoint);
  }

  public final void clearLoopOut()
  {
    // Resetting to the track length makes the loop end at the end of the track.
    track.setLoopOut(track.getLength());
    setSelected(false);
  }

  /**
   * Selects the button, then stores outPoint, which must not be null since it is unboxed.
   */
  public final void setLoopOut(boolean loopPlaying, Long outPoint)
  {
    setSelected(true);
    track.setLoopOut(outPoint.longValue());
    deck.refreshDisplay();
    updateTooltip();
  }

}
