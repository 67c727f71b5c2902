/*
 * Swing action, labelled with the given command text, that calls the table view's editSelected
 * each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RefreshAction extends AbstractAction
{
   private PlayListTable view;
      
   
   RefreshAction(PlayListTable view, String actionCommand)
   {
      super(actionCommand);
      this.view = view;
   }

   
   public void actionPerformed(ActionEvent e)
   {
      view.editSelected();
   }
}
