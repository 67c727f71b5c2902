package solvato;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

/**************************************************************************
 *	PlayList Highlighter class
 **************************************************************************/
public final class PlaylistHighlighter extends AbstractHighlighter
{
	private boolean			 	enabled = true;
	private BasePlaylistView	 	playlist = null;
	private static final Border indentBorder;

	static
	{
		indentBorder = BorderFactory.createEmptyBorder(0, 3, 0, 0);
	}

	public PlaylistHighlighter(BasePlaylistView playlist)
	{
		this.playlist = playlist;
	}

	protected final Component doHighlight(Component component, ComponentAdapter adapter)
	{
		if(!enabled)
			return component;

		// Set colors
		if(adapter.isSelected())
		{
			// isCreated is checked before getInstance; until the policy exists, selected rows use
			// the unfocused colours.
			if(MainFocusPolicy.isCreated() && MainFocusPolicy.getInstance().isCurrentFocus(adapter.getComponent()))
			{
				component.setBackground(Theme.SELECTED_FOCUSED_BACKGROUND);
				component.setForeground(Theme.SELECTED_FOCUSED_FOREGROUND);
			}
			else
			{
				component.setBackground(Theme.SELECTED_BACKGROUND);
				component.setForeground(Theme.SELECTED_FOREGROUND);
			}
		}
		else
		{
			component.setForeground(Theme.ROW_FOREGROUND);

			if(( adapter.row % 2) == 0)
				component.setBackground(Theme.EVEN_ROW_BACKGROUND);
			else
				component.setBackground(Theme.ODD_ROW_BACKGROUND);
		}

		// Set font
		BasePlaylistView playlist2 = playlist;
		TrackEntry item = null;

		// adapter.row is a view index and may lie past the view's rows. In that case item stays
		// null, the row never counts as current, and no reference lookup is made.
		if(adapter.row < playlist2.getRowCount())
		{
			// Sorting or filtering can make view and model order differ, so the row is converted
			// to a model index first.
			int index = playlist2.convertRowIndexToModel(adapter.row);
			item = playlist2.getItemAt(index);
		}

		TrackEntry currentTrack = playlist2.getPlayer().getCurrentTrack();
		if(currentTrack != null && currentTrack.equals(item))
		{
			component.setForeground(Theme.CURRENT_TRACK_FOREGROUND);
			Font font = component.getFont();
			component.setFont(font.deriveFont(Font.BOLD));
		}
		else
		{
			if(item != null)
			{
				boolean referenced = DatabaseManager.getInstance().isReferenced(item);
				// The selection foreground wins over the referenced colour.
				if(referenced && !adapter.isSelected())
					component.setForeground(Theme.REFERENCED_TRACK_FOREGROUND);
			}
		}

		// indent left aligned labels
		if(component instanceof JLabel)
		{
			JLabel label = (JLabel)component;
			if(label.getHorizontalAlignment() == JLabel.LEFT)
			{
				// All indented labels share one static empty border.
				label.setBorder(indentBorder);
			}
		}
		return component;
	}

}
