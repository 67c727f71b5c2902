/*
 * Applies a list of archive synchronisation actions on a background thread, one at a time in list
 * order. Each action is dispatched by its type to the matching ArchiveManager call. The progress
 * property is set after each action, and a task_done property change follows the last one.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

final public class SyncActionWorker extends SwingWorker {

    private int actionCount;
    private ArchiveManager manager;

    private Logger logger = Logger.getLogger(getClass().getName());

    private ArrayList actions;
    
    /**
     * Class constructor.
     */
    public SyncActionWorker(Folder group, ArrayList actions) {
        this.actions = actions;
        // The count is fixed at construction, so the list must keep this size until the worker has
        // run.
        actionCount = this.actions.size();
        this.manager =  ArchiveManager.getInstance();
    }

    protected Object doInBackground() {
        logger.info("Processing FileArchive synchronisation actions. count=" +actions.size());
        
        int index = 0;
        int progress = 0;
        for (Iterator i = actions.iterator(); i.hasNext();) {
        	index ++;
        	// Example: with 3 actions, progress is 33, 66 and then 100; an empty list never enters
        	// the loop, so there is no division by zero.
        	progress = index * 100 / actionCount;
        	ActionDefinition action = (ActionDefinition) i.next();

        	if (action instanceof AddGroupAction){
        		AddGroupAction groupAction = (AddGroupAction)action; 
                manager.addSubgroup(groupAction.group.getParent(), groupAction.group);
        	} else if (action instanceof SyncRemoveGroupAction){
        		SyncRemoveGroupAction groupAction = (SyncRemoveGroupAction)action; 
                manager.deleteGroup(groupAction.group);
        	} else if (action instanceof AddFileAction){
        		AddFileAction fileAction = (AddFileAction)action; 
                manager.addFileToGroup(fileAction.group, fileAction.file, true);
        	} else if (action instanceof SyncRemoveTrackAction){
        		SyncRemoveTrackAction trackAction = (SyncRemoveTrackAction)action; 
                manager.deleteFile(trackAction.track);
        	}
        	// Actions of any type not matched above are skipped but still count toward progress.
        	setProgress(progress);
        }
        
        firePropertyChange("task_done", false, true);
        
        return true;
    }

}
