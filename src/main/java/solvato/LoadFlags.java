package solvato;

final class LoadFlags
{
   /** indicate that a load is in progress */
   public boolean busy   = false;
   /** indicate that a load has been queued */
   public boolean queued = false;

   public LoadFlags(PlayListTable view)
   {
   }
}
