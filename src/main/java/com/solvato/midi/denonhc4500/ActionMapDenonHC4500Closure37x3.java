package com.solvato.midi.denonhc4500;

import solvato.FileArchiveTable;

class ActionMapDenonHC4500Closure37x3
	implements Runnable
{
	private FileArchiveTable table;
	
	ActionMapDenonHC4500Closure37x3(ActionMap_DenonHC4500$37 paramDenon, FileArchiveTable paramFileArchiveTable) {
		table = paramFileArchiveTable;
	}
	
	public void run()
	{
		table.setOrdered(false);
	}
}
