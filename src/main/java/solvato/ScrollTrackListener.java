/*
 * Mouse handling for the skinned scroll bar's track that keeps the bar's shared hover and drag
 * flags current and repaints when they change.
 */
package solvato;

import java.awt.event.MouseEvent;

final class ScrollTrackListener extends SkinnedScrollBarUI.Track
{
	private SkinnedScrollBarUI scrollBar;
	ScrollTrackListener(SkinnedScrollBarUI skinnedCroollBarUI)
	{
		// The qualified super call is needed because the base listener is an inner class bound to
		// this scroll bar UI.
		skinnedCroollBarUI.super();
		this.scrollBar =  skinnedCroollBarUI;
	}
	
	public final void mouseReleased(MouseEvent mouseevent)
	{
		super.mouseReleased(mouseevent);
		scrollBar.dragging = false;
		if(!scrollBar.getThumbRect().contains(mouseevent.getPoint()))
		{
			scrollBar.thumbHovered = false;
			scrollBar.getScrollbar().repaint();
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
		scrollBar.getScrollbar().repaint();
	}

	
	public final void mouseExited(MouseEvent mouseevent)
	{
		super.mouseExited(mouseevent);
		// While a drag is flagged, leaving the bar keeps the thumb lit until the button is
		// released.
		if(!scrollBar.dragging)
		{
			scrollBar.thumbHovered = false;
			scrollBar.getScrollbar().repaint();
		}
	}
}
