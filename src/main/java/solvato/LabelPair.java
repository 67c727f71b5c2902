/*
 * Holds a title and an artist, where equality and hash code depend only on the title, so pairs
 * with the same title but different artists count as equal in collections.
 */
package solvato;

public final class LabelPair
{
    public String title; // title of LabelPair object, used for equality
    private String artist;

    public LabelPair(final String title, final String artist)
    {
        this.title = title;
        this.artist = artist;
    }

    @Override
    public final boolean equals(final Object obj)
    {
        if (obj instanceof LabelPair)
        {
            LabelPair object = (LabelPair) obj;
            return object.title.equals(this.title);
        }
        else
        {
            return super.equals(obj);
        }
    }

    @Override
    public final int hashCode()
    {
        // A null title hashes to 0, matching equals' title-only rule.
        return this.title == null ? 0 : this.title.hashCode();
    }

    @Override
    public final String toString()
    {
        return String.format("%s - %s", this.title, this.artist);
    }
}
