/*
 * Cue-start control. Selecting it while the deck plays moves the track to its cue position. While
 * stopped, selecting requests playback and deselecting finishes the stop. Changes arrive through
 * setSelected, so itemStateChanged does nothing.
 */
package solvato;

import java.awt.event.ItemEvent;

import javax.swing.plaf.ButtonUI;

public final class CueStartButton extends ParameterizedControl
{
  public CueStartButton(SoundPlayer player)
  {
    super(player, "soundplayer,b_cue_start", "cue_start");

    applySkin("dualsoundplayer,soundplayer,togglebutton", "cue_start");
    addMouseListener(new CueStartMouseListener(this));
  }

  public final void itemStateChanged(ItemEvent e)
  {
  }

  public final void setSelected(boolean b)
  {
    super.setSelected(b);

    // occur when transport isPlaying..
    if (deck.isPlaying())
    {
      if (b)
      {
        long pos = track.getCuePosition();
        track.setPosition(pos);
      }
    }
    // Start and stop..
    else
    {
      if (b)
        deck.requestPlayback(true);
      else
        deck.finishStop(true);
    }
  }

  public final void updateUI()
  {
    // The current UI is uninstalled before super.updateUI installs a new one.
    ButtonUI ui = getUI();
    if (ui != null)
      ui.uninstallUI(this);

    super.updateUI();
  }
}
