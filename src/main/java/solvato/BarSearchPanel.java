/*
 * Places one deck's BarSearchSlider. The background image is chosen from the skin by deck number
 * and by whether this deck is active. Both setActive and updateUI rebuild the skin UI, so toggling
 * active swaps between the "on" and "off" images.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class BarSearchPanel extends JPanel
{
  BarSearchSlider searchBar;

  private SoundPlayer player;

  private Logger logger = Logger.getLogger(getClass().getName());
  private SkinManager skin;
  private SkinPanelUI skinUi;

  Color previousBackground;

  /** True while the player is on the crossfader's side: the background shows "on". */
  private boolean active;

  public BarSearchPanel(SoundPlayer player)
  {
    super();

    this.player = player;
    this.skin = SkinManager.getInstance();

    setOpaque(false);
    setLayout(null);

    searchBar = new BarSearchSlider(this.player);
    add(searchBar);

    skin();
  }

  /** Shows the panel as the one of the active player, or not. */
  public final void setActive(boolean active)
  {
    this.active = active;
    if (skin != null)
      skin();
  }

  public final void updateUI()
  {
    // super.updateUI is not called; the SkinPanelUI set in skin() is the UI. The skin is null
    // during JPanel's own constructor call, so nothing happens then.
    if (skin != null)
      skin();
  }

  private void skin()
  {
    if (skin == null)
    {
      logger.warning("No skin loaded!");
      return;
    }

    logger.fine("Skinning BarSearchPanel...");

    // The old UI is uninstalled before a fresh SkinPanelUI replaces it.
    if (getUI() != null)
      getUI().uninstallUI(this);
    skinUi = new SkinPanelUI();

    try
    {
      Element root = skin.getElement("dualsoundplayer/soundplayer/barsearchpanel");
      // Without a skin node for the search bar, the panel hides itself.
      if (root == null)
      {
        setVisible(false);
        return;
      }
      // Background
      Element rootBG = root.getChild("background");

      // Attribute names include the deck number. For example, deck 2 while active reads img2_on,
      // and it reads img2_off when inactive or when img2_on is missing.
      String img = rootBG.getAttributeValue("img" + player.deck.getNumber() + "_on");
      if (!active || img == null)
        img = rootBG.getAttributeValue("img" + player.deck.getNumber() + "_off");
      skinUi.setBackgroundUrl(skin.getUrl(img));
      setUI(skinUi);

      // Settings
      Element rootSettings = root.getChild("settings");
      // The location is read from x<n> and y<n> for deck n. A missing attribute throws, and the
      // exception is logged below.
      setLocation(rootSettings.getAttribute("x" + player.deck.getNumber()).getIntValue(), rootSettings.getAttribute("y" + player.deck.getNumber()).getIntValue());
    } catch (Exception e)
    {
      logger.log(Level.WARNING, "Skin is corrupt! Couldn't background image for barsearchpanel.", e);
    }
  }

}
