/*
 * After each key release, recomputes the editor's file name if renaming files to
 * artist-minus-title is enabled in the preferences.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class RenameKeyListener extends KeyAdapter {
		private TagEditor editor;

			RenameKeyListener( TagEditor editor){
				this.editor = editor;
			}
		
			public final void keyReleased( KeyEvent arg0 ) {
				if( editor.preferences.fa_getRenameFilesToArtistMinusTitle() ){
					editor.updateFileName();
				}
			}
			
		}
