/*
 * On a mouse click, ticks the paired checkbox and moves keyboard focus to the paired text field or
 * text area.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

final class ClickFocusListener extends MouseAdapter {

		private ThemedCheckBox checkBox;
		private JComponent component;
	
		ClickFocusListener( TagEditor editor,  ThemedCheckBox box, JComponent component ){
			checkBox = box;
			this.component = component;
		}

		public final void mouseClicked( MouseEvent e ) {
			// The box is ticked first; a component that is neither a text field nor a text area
			// receives no focus.
			checkBox.setSelected( true );
			if( component instanceof JTextField  ) ((JTextField) component).requestFocus();
			else if( component instanceof JTextArea ) ((JTextArea) component).requestFocus();
		
		}
	}
