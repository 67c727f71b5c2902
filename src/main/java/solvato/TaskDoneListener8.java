/*
 * Property listener on the support panel's worker; it compares each event's property name with
 * "task_done" and changes no state.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener8 implements PropertyChangeListener {
   TaskDoneListener8(SupportPanel panel) {
   }

   public final void propertyChange(PropertyChangeEvent event) {
      event.getPropertyName().equals("task_done");
   }
}
