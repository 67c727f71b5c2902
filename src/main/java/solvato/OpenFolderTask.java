/*
 * Runnable that opens the folder holding the playlist's selected track in the system file browser,
 * logging an info message when that fails.
 */
package solvato;

final class OpenFolderTask implements Runnable
{
   private BasePlaylistView playlist;

   OpenFolderTask(BasePlaylistView playlist)
   {
      this.playlist = playlist;
   }

   
   public void run()
   {
      // fetch selected item
      TrackEntry item = playlist.getSelectedItem();
      // No selection or no file means nothing to open.
      if (item == null || item.getFile() == null) return;
         
      if (!BrowserLauncher.openFolder(item.getFile()))
      {
         playlist.logger.info("Failed opening folder " + item.getFile() + " in Explorer");
      }
   }
}
