/*
 * A Runnable that, when run, calls setReversed(false) on the archive table given at construction.
 * It holds only that table.
 */
package com.solvato.midi.denonhc4500;

import solvato.FileArchiveTable;

class FileArchiveTableSelectionUpTask
	implements Runnable
{
	private FileArchiveTable table;
	
	FileArchiveTableSelectionUpTask(FileArchiveScrollAction paramDenon, FileArchiveTable paramFileArchiveTable) {
		table = paramFileArchiveTable;
	}
	
	public void run()
	{
		table.setReversed(false);
	}
}
