/*
 * Transfer handler that accepts every import regardless of flavor, puts nothing on the clipboard
 * on export, and keeps the default drag image.
 */
package solvato;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drop Handler, der jeden Import annimmt.
 */
public final class DropHandler extends TransferHandler
{
	/**
	 * Returns true for any component and flavor list, so every drop is offered as accepted.
	 */
	public final boolean canImport(JComponent c, DataFlavor[] f)
	{
		return true;
	}

	/**
	 * @see TransferHandler#exportToClipboard(JComponent, Clipboard, int)
	 */
	public final void exportToClipboard(JComponent arg0, Clipboard arg1, int arg2)
	{
	}

	/**
	 * @see TransferHandler#getVisualRepresentation(java.awt.datatransfer.Transferable)
	 */
	public final Icon getVisualRepresentation(Transferable arg0)
	{
		return super.getVisualRepresentation(arg0);
	}

	/**
	 * @see TransferHandler#importData(JComponent, Transferable)
	 */
	public final boolean importData(JComponent arg0, Transferable arg1)
	{
		// Reports success without reading the Transferable, so an accepted drop changes no data.
		return true;
	}
}
