package solvato;

import com.solvato.preferences.SystemPreferences;

final class CachingRefresher implements Runnable
{
    private FileArchivePanel2 owner;
    
    
    CachingRefresher(final FileArchivePanel2 owner)
    {
        this.owner = owner;
    }

    
    public final void run()
    {
        this.owner.getTrackTable().getTrackModel().setCachingEnabled(
                SystemPreferences.getInstance().isUseFAViewCaching());
    }
}
