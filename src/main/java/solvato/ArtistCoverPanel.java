/*
 * Shows two cover labels side by side, with placeholder icons read from a skin node. The labels,
 * icons, image and logger are package-visible so ArtistCoverImageUpdater can swap icons and store
 * the scaled image. The skin key is remembered so updateUI can reload the placeholders after a
 * look-and-feel change.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Image;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdom.Element;

public final class ArtistCoverPanel extends JPanel
{
  Logger           logger = Logger.getLogger(getClass().getName());
  private SkinManager skin   = SkinManager.getInstance();
  private String      skinKey;

  Image     image;
  JLabel    leftLabel, rightLabel;
  ImageIcon leftDefaultIcon, rightDefaultIcon;


  public ArtistCoverPanel(PlayerManager player)
  {
    super();

    loadSkin("dualsoundplayer/middleconsole[@mode='playlists']/panel1/cards/artistcover");

    setOpaque(false);

    // In TableLayout, -1 fills the remaining space and -2 takes the preferred size. The two labels
    // keep their preferred widths with a 6-pixel gap, and the two filling outer columns centre
    // them.
    double[][] size =
    {
      { -1, -2, 6, -2, -1},
      { -1}
    };

    setLayout(new TableLayout(size));

    leftLabel  = new JLabel();
    leftLabel.setOpaque(false);
    add(leftLabel, "1,0");

    rightLabel = new JLabel();
    rightLabel.setOpaque(false);
    add(rightLabel, "3,0");

    setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

    // An icon stays null if the skin did not supply it, so that label shows nothing.
    leftLabel.setIcon(leftDefaultIcon);
    rightLabel.setIcon(rightDefaultIcon);
  }

  public final void updateUI()
  {
    super.updateUI();

    // The null check matters because JPanel's constructor calls updateUI before this class's field
    // initializers have run, so skin is still null on that first call.
    if (skin != null)
      loadSkin(skinKey);
  }

  private void loadSkin(String key)
  {
    // The key is stored before the skin check so that a later updateUI can retry with it.
    skinKey = key;

    if (skin == null)
    {
      logger.warning("No skin loaded!");
      return;
    }

    logger.info("Skinning ArtistCover...");

    try
    {
      Element root = skin.getElement(key);
      // A missing skin node leaves the current placeholder icons unchanged.
      if (root == null)
        return;

      Element rootImages = root.getChild("images");
      if (rootImages != null)
      {
        // left cover placeholder
        String defaultUrl = rootImages.getAttributeValue("no_cover_1");

        if (defaultUrl != null)
        {
          URL defaultUrlObj = skin.getUrl(defaultUrl);
          if (defaultUrlObj != null)
            leftDefaultIcon = new ImageIcon(defaultUrlObj);
        }

        // right cover placeholder
        defaultUrl = rootImages.getAttributeValue("no_cover_2");

        if (defaultUrl != null)
        {
          URL defaultUrlObj = skin.getUrl(defaultUrl);
          if (defaultUrlObj != null)
            rightDefaultIcon = new ImageIcon(defaultUrlObj);
        }
      }
    }
    catch (Exception e)
    {
      // Any parsing failure keeps whichever placeholder icons were set before it.
      logger.log(Level.WARNING, "Skin is corrupt! Couldn't load artistcovers settings.",e);
      return;
    }
  }

  /**
   * Gives ArtistCoverImageUpdater this panel as the Component its MediaTracker needs.
   */
  public final ArtistCoverPanel self()
  {
    return this;
  }

}
