/*
 * Closes the tag editor's dialog when its action fires, disposing it without saving anything.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener3 implements ActionListener {
		private TagEditor editor;
		CancelActionListener3( TagEditor editor) {
			this.editor = editor;
		}
		public final void actionPerformed( ActionEvent e ){
			editor.dialog.dispose();
		}
	}
