/*
 * A Runnable that, when run, calls setOrdered(false) on the archive table given at construction.
 * It holds only that table.
 */
package com.solvato.midi.denonhc4500;

import solvato.FileArchiveTable;

class FileArchiveTableSelectionDownTask
	implements Runnable
{
	private FileArchiveTable table;
	
	FileArchiveTableSelectionDownTask(FileArchiveScrollAction paramDenon, FileArchiveTable paramFileArchiveTable) {
		table = paramFileArchiveTable;
	}
	
	public void run()
	{
		table.setOrdered(false);
	}
}
