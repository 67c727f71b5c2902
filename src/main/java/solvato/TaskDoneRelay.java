/*
 * Attached to the tag-reading worker that ListLoadListener starts. It refreshes that listener's
 * owner view on "task_done" and ignores other properties.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneRelay implements PropertyChangeListener
{
    private ListLoadListener listener;


    TaskDoneRelay(final ListLoadListener listener)
    {
        this.listener = listener;
    }


    public final void propertyChange(final PropertyChangeEvent event)
    {
        if(event.getPropertyName().equals("task_done"))
            this.listener.owner.refreshView();
    }
}
