/*
 * Compares two strings as numbers when both parse as integers, so "9" sorts before "10"; in every
 * other case, non-String arguments included, it defers to StringComparator.
 */
package solvato;

import java.util.Comparator;

public 
final class NaturalOrderComparator
    implements Comparator
{
    private StringComparator stringComparator = new StringComparator();
    
    
    public int compare(Object s1_, Object s2_)
    {
        int result = 1;
        
        if (s1_ instanceof String && s2_ instanceof String){
            
            String s1 = (String)s1_;
            String s2 = (String)s2_;
            
            Integer i1 = Integer.valueOf(-1);
            // Integer.valueOf accepts an optional sign but no spaces or decimals, so " 7" or "7.0"
            // fall back to text comparison.
            try{
                 i1 = Integer.valueOf(s1);
            }
            catch (NumberFormatException e){
               return stringComparator.compare(s1, s2);
            }
            
            Integer i2 = Integer.valueOf(-1);
            try{
               i2 = Integer.valueOf(s2);
            }catch (NumberFormatException e){
               return stringComparator.compare(s1, s2);
            }
            result = i1.compareTo(i2);
        }else
            result = stringComparator.compare(s1_, s2_);
        
        return result;
    }
}
