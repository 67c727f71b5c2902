/*
 * Runnable that copies the stored view-caching preference into the track table's model each time
 * it runs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class CachingRefresher implements Runnable
{
    private AppFrames owner;
    
    
    CachingRefresher(final AppFrames owner)
    {
        this.owner = owner;
    }

    
    public final void run()
    {
        this.owner.getTrackTable().getTableModel().setUseViewCaching(
                SystemPreferences.getInstance().isUseFAViewCaching());
    }
}
