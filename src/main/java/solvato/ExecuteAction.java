/*
 * Saves the tag editor's edits and closes its dialog. A single track is saved directly, while
 * several are handed to a background worker whose listener refreshes the view when it finishes.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ExecuteAction extends AbstractAction {

	private TagEditor editor;
	ExecuteAction( TagEditor editor ) {
		this.editor = editor;
	}

	public final void actionPerformed( ActionEvent e ){
		// With no tracks, nothing is saved and the dialog simply closes.
		if( editor.tracks == null || editor.tracks.length == 0 ) {	editor.dialog.dispose();	}
		else {
			SystemPreferences.getInstance().setSaveMetaInformationToFile( editor.saveToFileCheckBox.isSelected() );
			if( editor.tracks.length == 1 ) editor.saveTags();
			else {
				EditTagsWorker editTagsWorker = new EditTagsWorker( editor, editor.tracks );
				  	editTagsWorker.addPropertyChangeListener( new TaskDoneListener10( editor) );
				  	editTagsWorker.execute();
			}
			// The dialog closes right after the worker starts, while the worker keeps running.
			editor.dialog.dispose();
		} 
	}
}
