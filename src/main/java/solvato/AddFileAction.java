/*
 * Records an add-file action as a pair of the track and its target folder, with a text form that
 * names both for logging.
 */
package solvato;

public final class AddFileAction
    implements ActionDefinition
{
    public Track file;
    public Folder group;
    
    public AddFileAction(Track file, Folder group){
        this.file = file;
        this.group = group;
    }
    
    @Override
    public String toString(){
        return "AddFileAction: Group:" + group + " - File:" + file;
    }
}
