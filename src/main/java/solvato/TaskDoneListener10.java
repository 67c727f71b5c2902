/*
 * Refreshes the AppFrames view when a worker fires a "task_done" property change; every other
 * property change is ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener10 implements PropertyChangeListener {
		TaskDoneListener10( TagEditor editor) {
		}

		public final void propertyChange( PropertyChangeEvent evt ){
			if( evt.getPropertyName().equals( "task_done" ) ){
	    		//Update file archive table
				AppFrames fileArchivePanel = AppFrames.getInstance();
	    		fileArchivePanel.refreshView();
			}
		}
	}
