/*
 * Keeps a component's enabled and editable state in step with an item source such as a checkbox:
 * selecting unlocks the component and deselecting locks it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

final class EnableOnSelectListener implements ItemListener {
		     private JComponent component;
		     
			 EnableOnSelectListener( TagEditor editor, JComponent component ) {
			    	this.component = component;
			 }
			     
			 public final void itemStateChanged( ItemEvent evt ){
			         // The selected state of the item affected by the event.
			         boolean selected = evt.getStateChange() == ItemEvent.SELECTED;
			            		 
			         // Only a SELECTED change counts as on; any other state change falls to the
			         // else branch.
			         if ( selected ){
			        	 component.setEnabled(true);
			        	 // Text fields and areas also get their editable flag set, so they accept
			        	 // typing; other components change only their enabled state.
			        	 if( component instanceof JTextField  ) ((JTextField) component).setEditable(true);
			        	 else if( component instanceof JTextArea ) ((JTextArea) component).setEditable(true);
			         }
			         
			         else {
			        	 // Mirrors the selected branch so the component is both disabled and
			        	 // read-only.
			        	 component.setEnabled(false);
			        	 if( component instanceof JTextField  ) ((JTextField) component).setEditable(false);
			        	 else if( component instanceof JTextArea ) ((JTextArea) component).setEditable(false);
			        }
			    }
			}
