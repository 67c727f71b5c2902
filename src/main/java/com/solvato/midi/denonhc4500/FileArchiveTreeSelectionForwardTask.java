/*
 * A Runnable that, when run, calls moveSelectionForward(false) on the archive tree given at
 * construction. It holds only that tree.
 */
package com.solvato.midi.denonhc4500;

import solvato.FileArchiveTree;

class FileArchiveTreeSelectionForwardTask
	implements Runnable
{
	private FileArchiveTree tree;
	
	FileArchiveTreeSelectionForwardTask(FileArchiveScrollAction paramDenon, FileArchiveTree paramFileArchiveTree) {
		tree = paramFileArchiveTree;
	}
	
	public void run()
	{
		tree.moveSelectionForward(false);
	}
}
