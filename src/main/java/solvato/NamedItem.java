package solvato;

/**
 * A file archive item with a name text
 */

public class NamedItem extends Folder
{
    /**
     * Creates a new named item with the specified name
     */
    public NamedItem( String name )
    {
        id = IdGenerator.nextId();
        this.name = name;
    }


    /**
     * Creates a new named item
     */
    public NamedItem()
    {
        id = IdGenerator.nextId();
    }


    /**
     * @see solvato.Folder#setName(java.lang.String)
     */
    @Override
    public final void setName( String name )
    {
        this.name = name;
    }


    /**
     * @see solvato.Folder#getName2()
     */
    @Override
    public final String getName2()
    {
        return name;
    }


    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return getName2();
    }


    /**
     * The name text
     */
    private String name;

}
