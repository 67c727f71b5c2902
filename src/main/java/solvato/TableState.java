package solvato;

/**
 * The refresh state of a playlist table: busy while a refresh runs, queued when another one is asked for meanwhile.
 */
final class TableState
{
    final PlayListTable table;
    boolean busy;
    boolean queued;

    TableState(PlayListTable table)
    {
        this.table = table;
    }
}
