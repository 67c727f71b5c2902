package solvato;

import com.jidesoft.swing.event.SearchableEvent;
import com.jidesoft.swing.event.SearchableListener;

/**
 * Listens to the quick search of the file archive tree; the search itself selects the matching group.
 */
final class QuickSearchListener implements SearchableListener
{
	public final void searchableEventFired(final SearchableEvent e)
	{
	}
}
