package solvato;

/**
 * A sync action: the folder of this group is gone from the disk, so the group is removed from the archive.
 */
public final class SyncRemoveGroupAction
    implements ActionDefinition
{
    public Folder group;

    public SyncRemoveGroupAction(Folder group){
        this.group = group;
    }
}
