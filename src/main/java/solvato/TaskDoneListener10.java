package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TaskDoneListener10 implements PropertyChangeListener {
		TaskDoneListener10( TagEditor editor) {
		}

		public final void propertyChange( PropertyChangeEvent evt ){
			if( evt.getPropertyName().equals( "task_done" ) ){
	    		//Update file archive table
				FileArchivePanel2 fileArchivePanel = FileArchivePanel2.getInstance();
	    		fileArchivePanel.reloadTable();
			}
		}
	}
