/*
 * Metal file chooser delegate whose only addition is making the inherited approve-button lookup
 * public for callers.
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.plaf.metal.MetalFileChooserUI;

public final class ApproveButtonFileChooserUI extends MetalFileChooserUI {

	public ApproveButtonFileChooserUI(JFileChooser fc) {
		super(fc);
	}
	
	public final JButton getApproveButton(JFileChooser fc) {
		return super.getApproveButton(fc);
	}

}
