package app.activity;

import com.drasavik.frremp4videodownloader.Activity.Download_Activity;

/**
 * Reloads the in-progress list of the downloads screen, for posting to its handler.
 */
public class RefreshRunnable implements Runnable {

    public final Download_Activity activity;

    public RefreshRunnable(Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads progressFragment when run, not when posted, so it uses the fragment current at
        // that time.
        activity.progressFragment.refreshList();
    }
}
