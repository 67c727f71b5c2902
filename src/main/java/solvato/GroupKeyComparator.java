/*
 * Compares a Folder with a String key, using the folder's tag when it is set and its name
 * otherwise, in plain lexicographic order.
 */
package solvato;

import java.util.Comparator;

public final class GroupKeyComparator
    implements Comparator
{

    public final int compare(Object o1, Object o2)
    {
        if (o1 instanceof Folder && o2 instanceof String)
        {
            Folder g1 = (Folder)o1;
            String g2 = ((String)o2);
            
            if (g1.getTag() != null)
               return (g1.getTag().compareTo(g2));
            else
               return (g1.getName2().compareTo(g2));
            
        }
        // Any other pair of types, including a String against a Folder, compares as less.
        return -1;
    }
}
