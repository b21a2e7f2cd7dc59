/*
 * Saves the downloading-notification switch and, when it is turned off, removes the shown
 * notification of every download recorded in the fragment's download database. Turning it on only
 * saves the setting.
 */
package app.download.ui;

import android.app.NotificationManager;
import android.widget.CompoundButton;

import com.drasavik.frremp4videodownloader.Service.DownloadService;
import com.drasavik.frremp4videodownloader.WebApplication;

import java.util.Objects;

public class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public NotificationToggleListener(SettingsFragment objectToBeNotified) {
        this.owner = objectToBeNotified;
    }

    public void onCheckedChanged(CompoundButton notificationView, boolean notificationEnabled) {
        SettingsFragment settingsFragment = this.owner;
        settingsFragment.settings.setDownloadingNotification(notificationEnabled);
        settingsFragment = this.owner;
        settingsFragment.settingsStore.saveSettings(settingsFragment.settings);
        if (!notificationEnabled) {
            // addAll appends to whatever downloadList already holds, so an id can be cancelled
            // more than once; cancelling an id that has no notification does nothing.
            settingsFragment.downloadList.addAll(settingsFragment.downloadDatabase.getDownloads());
            int i = 0;
            try {
                while (i < settingsFragment.downloadList.size()) {
                    DownloadService downloadService = WebApplication.getInstance().downloadService;
                    int downLOadId = settingsFragment.downloadList.get(i).getDownloadId();

                    // A null download service throws here, and the outer catch turns that into an
                    // early return that leaves the rest of the list alone.
                    Objects.requireNonNull(downloadService);
                    // A failure for one id is caught inside the loop, so the remaining ids are
                    // still cancelled.
                    try {
                        NotificationManager notificationManager; notificationManager = downloadService.notificationManager;
                        if(notificationManager!=null){
                            notificationManager.cancel(downLOadId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    i ++;

                }
                return;
            } catch (Exception th) {
                th.printStackTrace();
                return;
            }
        }
    }
}
