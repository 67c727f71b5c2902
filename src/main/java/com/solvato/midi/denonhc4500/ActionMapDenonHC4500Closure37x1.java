package com.solvato.midi.denonhc4500;

import solvato.FileArchiveTree;

class ActionMapDenonHC4500Closure37x1
	implements Runnable
{
	private FileArchiveTree tree;
	
	ActionMapDenonHC4500Closure37x1(ActionMapDenonHC4500Closure37 paramDenon, FileArchiveTree paramFileArchiveTree) {
		tree = paramFileArchiveTree;
	}
	
	public void run()
	{
		tree.moveSelectionForward(false);
	}
}
