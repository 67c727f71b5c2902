/*
 * Records an add-group action for a new Folder; its text form names the folder's parent and the
 * folder itself.
 */
package solvato;

public final class AddGroupAction
    implements ActionDefinition
{   
   
    public Folder group;
    
    public AddGroupAction(Folder group){
        this.group = group;
    }
    
    
    @Override
    public String toString(){
        return "AddGroupAction: Parent-Group:" + group.getParent() + " - Group:" + group;
    }
}
