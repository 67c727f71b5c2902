/*
 * A transparent panel that centres a ClockFace and places, sizes and optionally backgrounds itself
 * from a skin XML element. The constructor adds the clock, then skins at a fixed key; updateUI
 * reapplies the remembered key, and getSize(Dimension) reports the parent's size.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class ClockPanel extends JPanel
{
	private Logger           logger = Logger.getLogger(getClass().getName());
	private JPanel           parent;
	private SkinManager skin;
	private String           skinKey;
	private ClockFace         clock;

	public ClockPanel(JPanel parent, int parentHeight)
	{
		super();

		this.parent     = parent;
		this.skin = SkinManager.getInstance();

		setOpaque(false);

		// TableLayout: -1 fills and -2 takes preferred size, so the middle cell fits the clock and
		// the outer cells centre it.
		double[][] size =
		{
			{ -1, -2, -1},
			{ -1, -2, -1}
		};

		setLayout(new TableLayout(size));

		addClock();
		loadSkin("dualsoundplayer/middleconsole[@mode='playlists']/panel1/cards/clock");
	}

	public final Dimension getSize(Dimension rv)
	{
		return parent.getSize();
	}

	public final void updateUI()
	{
		super.updateUI();

		// JPanel's constructor calls updateUI before skin is assigned, so skinning is skipped
		// then.
		if (skin != null)
			loadSkin(skinKey);
	}

	private void loadSkin(String key)
	{
		if (key == null)
			return;

		// Stored before the skin check, so later updateUI calls can retry the key.
		skinKey = key;

		if (skin == null)
		{
			logger.warning("No skin loaded!");
			return;
		}

		logger.info("Skinning Clock Panel...");

		SkinPanelUI panelUi = new SkinPanelUI();

		try
		{
			Element root = skin.getElement(key);

			// Background
			Element rootBg = root.getChild("background");

			if (rootBg != null)
			{
				String imgAtt = rootBg.getAttributeValue("img");
				if (imgAtt != null)
				{
					panelUi.setBackgroundUrl(skin.getUrl(imgAtt));
					setUI(panelUi);
				}
			}

			// Settings
			Element rootSettings = root.getChild("settings");
			// A missing settings element or attribute throws; the catch only logs it, skipping the
			// remaining steps.
			setLocation(
			rootSettings.getAttribute("x").getIntValue(),
			rootSettings.getAttribute("y").getIntValue());

			setSize(
				rootSettings.getAttribute("width").getIntValue(),
				rootSettings.getAttribute("height").getIntValue());
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.",e);
		}
	}

	private void addClock()
	{
		if (clock == null)
		{
			clock = new ClockFace();

			add(clock, "1,1");
		}
		clock.setVisible(true);

	}

}
