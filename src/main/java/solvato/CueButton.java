/*
 * Cue button for one deck. A click clears any active loop, switches the button into cue state, and
 * stops both the play/pause button and the player; deactivate returns it to idle. The state field
 * lets updateUI re-run the matching transition after a look-and-feel change. A right-click opens
 * the CueMenu through CueButtonMouseListener.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

public final class CueButton extends SoundPlayerButton
{
  /**
   * 1 means cue mode and 2 means idle; the button starts idle.
   */
  private int state = 2;
  private KeyControl partner;
  private PlayButton transport;

  public CueButton(SoundPlayer player)
  {
    super(player, "soundplayer,b_cue", "cue");

    this.player = player;

    applySkin("dualsoundplayer,soundplayer,togglebutton", "cue");

    // With a null player, partner and transport stay null.
    if (player != null)
    {
      partner = player.getKeyControl();
      transport = player.getPlayPauseButton();
    }

    addMouseListener(new CueButtonMouseListener(this));
    setSelectedIcon(getPressedIcon());
    setPressedIcon(getSelectedIcon());
  }

  public final void actionPerformed(ActionEvent e)
  {
    // Remove loop
    if (playerData.isLooping())
    {
      playerData.clearLoopPoints();
      playerData.disableLoop();
    }

    activate();
    player.stop();
  }

  /**
   * Switches the button into cue mode.
   */
  private void activate()
  {
    state = 1;

    transport.stopWithState();

    if (partner != null)
      partner.release();

    setRolloverEnabled(false);
    setSelected(true);
    transport.stopWithState();

    setControlState(1);
  }

  /**
   * Re-enables the partner control and switches the button back to idle.
   */
  public final void deactivate()
  {
    state = 2;

    if (partner != null)
    {
      partner.setEnabled(true);
      partner.setSelected(false);
    }
    setRolloverEnabled(true);
    setSelected(false);

    // When the pointer is not over the button, a synthetic MOUSE_EXITED event clears any rollover
    // highlight left from before rollover was disabled.
    if (hoverCount == 0)
    {
      // Reset the rollover state
      MouseEvent me = new MouseEvent(this,
        MouseEvent.MOUSE_EXITED,
        System.currentTimeMillis(),
        0, 1, 1, 0, false);
      processMouseEvent(me);
    }

    setControlState(2);
  }

  public final void updateUI()
  {
    super.updateUI();

    // A state other than 1 or 2 triggers neither transition.
    if (state == 1)
      activate();
    else
      if (state == 2)
        deactivate();
  }

}
