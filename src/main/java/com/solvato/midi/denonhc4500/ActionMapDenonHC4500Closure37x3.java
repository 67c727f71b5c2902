package com.solvato.midi.denonhc4500;

import solvato.FileArchiveTable;

class ActionMapDenonHC4500Closure37x3
	implements Runnable
{
	private FileArchiveTable table;
	
	ActionMapDenonHC4500Closure37x3(ActionMapDenonHC4500Closure37 paramDenon, FileArchiveTable paramFileArchiveTable) {
		table = paramFileArchiveTable;
	}
	
	public void run()
	{
		table.setOrdered(false);
	}
}
