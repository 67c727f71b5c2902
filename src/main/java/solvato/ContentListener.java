package solvato;

public interface ContentListener
{
    public abstract void playerStateChanged(TrackHolder player);

}
