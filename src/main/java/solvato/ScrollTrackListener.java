package solvato;

import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicScrollBarUI;

final class ScrollTrackListener extends BasicScrollBarUI.TrackListener
{
	private SkinnedScrollBarUI scrollBar;
	ScrollTrackListener(SkinnedScrollBarUI skinnedCroollBarUI)
	{
		skinnedCroollBarUI.super();
		this.scrollBar =  skinnedCroollBarUI;
	}
	
	public final void mouseReleased(MouseEvent mouseevent)
	{
		super.mouseReleased(mouseevent);
		scrollBar.dragging = false;
		if(!scrollBar.thumbRect.contains(mouseevent.getPoint()))
		{
			scrollBar.thumbHovered = false;
			scrollBar.scrollbar.repaint();
		}
	}

	public final void mousePressed(MouseEvent mouseevent)
	{
		super.mousePressed(mouseevent);
	}
	
	public final void mouseDragged(MouseEvent mouseevent)
	{
		super.mouseDragged(mouseevent);
	}
	
	public final void mouseEntered(MouseEvent mouseevent)
	{
		super.mouseEntered(mouseevent);
		scrollBar.thumbHovered = true;
		scrollBar.scrollbar.repaint();
	}

	
	public final void mouseExited(MouseEvent mouseevent)
	{
		super.mouseExited(mouseevent);
		if(!scrollBar.dragging)
		{
			scrollBar.thumbHovered = false;
			scrollBar.scrollbar.repaint();
		}
	}
}
