/*
 * A Runnable that, when run, calls moveSelectionBackward(false) on the archive tree given at
 * construction. It holds only that tree.
 */
package com.solvato.midi.denonhc4500;

import solvato.FileArchiveTree;

class FileArchiveTreeSelectionBackwardTask
	implements Runnable
{
	private FileArchiveTree tree;
	
	FileArchiveTreeSelectionBackwardTask(FileArchiveScrollAction paramDenon, FileArchiveTree paramFileArchiveTree) {
		tree = paramFileArchiveTree;
	}
	
	public void run()
	{
		tree.moveSelectionBackward(false);
	}
}
