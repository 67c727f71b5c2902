/*
 * Property change listener that refreshes the owner's view on a "task_done" change and ignores
 * every other property.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener2 implements PropertyChangeListener
{
    private AppFrames owner;
    
    
    TaskDoneListener2(final AppFrames owner)
    {
        this.owner = owner;
    }
    
    
    public final void propertyChange(final PropertyChangeEvent event)
    {
        if(event.getPropertyName().equals("task_done"))
        {
            // Refresh the view
            this.owner.refreshView();
        }
    }
}
