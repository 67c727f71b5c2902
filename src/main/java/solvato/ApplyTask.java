/*
 * Runnable that adds the snapshot to the search results, using the dialog's detail-search setting,
 * and then saves the file archive.
 */
package solvato;

final class ApplyTask implements Runnable
{
    private TagSnapshot item;
    private OptionsDialog dialog;


    ApplyTask(final OptionsDialog dialog, final TagSnapshot item)
    {
        this.dialog = dialog;
        this.item = item;
    }


    public final void run()
    {
        AppFrames.getInstance().addSearchResult(this.item, this.dialog.isDetailSearch(), true);

        FileArchiveManager.getInstance().save();
    }
}
