/*
 * Orders Folder objects by name, ignoring case by lowercasing both names.
 */
package solvato;

import java.util.Comparator;

public final class GroupNameComparator
    implements Comparator
{

    public final int compare(Object o1, Object o2)
    {
        if (o1 instanceof Folder && o2 instanceof Folder)
        {
            Folder g1 = (Folder)o1;
            Folder g2 = (Folder)o2;
            
            return (g1.getName2().toLowerCase().compareTo(g2.getName2().toLowerCase()));
            
        }
        // Arguments that are not both Folders compare as less, in either order.
        return -1;
    }
}
