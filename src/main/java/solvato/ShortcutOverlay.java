package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/** Panel that displays shortcut indicators on buttons. */
public final class ShortcutOverlay extends JComponent
{
	// Members --------------------------------------------------------------------

	private JPanel panel;
	private Color foregroundColor;
	private Color backgroundColor;
	private Color borderColor;

	// Construction ---------------------------------------------------------------

	public ShortcutOverlay(JPanel panel)
	{
		this.panel = panel;
		foregroundColor = (Color) UIManager.get("ToolTip.foreground");
		backgroundColor = (Color) UIManager.get("ToolTip.background");
		borderColor = Theme.borderColor;
	}

	// Implementation -------------------------------------------------------------

	private void paintShortcuts(Component[] components, Graphics graphics)
	{
		NamedControl namedControl;
		String text;
		Graphics2D graphics2D;
		Rectangle2D bounds;
		Point offset;
		Point location;
		Point componentLocation;
		Font font;

		graphics2D = (Graphics2D)graphics;
		font = graphics.getFont().deriveFont(Font.BOLD, 10);
		graphics.setFont(font);

		for (Component component: components)
		{
			// Recurse over JPanels
			if (component instanceof JPanel)
			{
				paintShortcuts(((JPanel)component).getComponents(), graphics);
			}
			// Paint shortcuts of shown componetns only
			else if (component instanceof NamedControl && component.isShowing())
			{
				namedControl = (NamedControl)component;
				
				// Get the text for the button, but skip controls without one
				if ((text = namedControl.getKey()) != null)
				{
					// Transform the position of the component to absolute.

					location = component.getLocation();
					componentLocation = new Point(location.x, location.y);

					Component current = component;
					Container parent;
					while ((parent = current.getParent()) != null)
					{
						if (parent instanceof JPanel)
						{
							componentLocation.x += parent.getX();
							componentLocation.y += parent.getY();
						}
						current = parent;
					}
					
					// Paint the shortcut
					
					bounds = font.getStringBounds(text, graphics2D.getFontRenderContext());
					
					// Position the shortcut text
					offset = ValueFlag.centeredPosition(
						component.getWidth(),
						component.getHeight(),
						(int)bounds.getWidth(),
						(int)bounds.getHeight());
					offset.x = componentLocation.x + offset.x;
					offset.y = componentLocation.y + offset.y;

					// Draw shortcut text in rectangle
					graphics.setColor(backgroundColor);
					graphics.fillRect(
						offset.x - 1,
						offset.y + 1,
						(int)bounds.getWidth() + 2,
						(int)bounds.getHeight() + 2);
					graphics.setColor(borderColor);
					graphics.drawRect(
						offset.x - 1,
						offset.y + 1,
						(int)bounds.getWidth() + 2,
						(int)bounds.getHeight() + 2);
					graphics.setColor(foregroundColor);
					graphics.translate(0, (int)bounds.getHeight());
					graphics.drawString(text, offset.x, offset.y);
					graphics.translate(0, (int)-bounds.getHeight());
				}
			}
		}
	}

	/**
	 * Overwrite the ordinary paint method to implement our own custom painting
	 * here.
	 * 
	 * @param graphics the graphics context
	 */
	@Override
	public final void paintComponent(Graphics graphics)
	{
		super.paintComponent(graphics);
		paintPanel(graphics);
	}

	private void paintPanel(Graphics graphics)
	{
		paintShortcuts(panel.getComponents(), graphics);
	}

	@Override
	public final void setVisible(boolean visble)
	{
		// Draw shortcuts right away if refreshing is enabled
		if (visble && SystemPreferences.isRefreshShortcuts())
		{
			repaintShortcuts();
		}
		super.setVisible(visble);
	}

	public final void repaintShortcuts()
	{
		paintPanel(getGraphics());
	}
}
