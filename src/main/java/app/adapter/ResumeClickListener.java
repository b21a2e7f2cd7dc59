/*
 * Resumes a paused download when its resume button is tapped. It first checks the download count
 * against the configured maximum, then connectivity and whether mobile data is allowed, then marks
 * the modal running, recomputes progress and starts a FileDownloader task into the existing local
 * file through the app's DownloadService. The result is reported by snackbar on
 * Main_Activity.currentActivity, and the row is switched to show its pause button.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Service.DownloadService;
import com.drasavik.frremp4videodownloader.WebApplication;

import app.net.NetworkChecker;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class ResumeClickListener implements View.OnClickListener {

  public final DownloadAdapter adapter;
  public final Download_Modal modal;
  public final DownloadAdapter.DownloadViewHolder holder;

  public ResumeClickListener(DownloadAdapter adapter, Download_Modal modal, DownloadAdapter.DownloadViewHolder holder) {
    this.adapter = adapter;
    this.modal = modal;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // A count at or over the maximum, e.g. 3 of a limit of 3, refuses the resume with the
    // queue-limit message.
    if (adapter.downloadManager.getDownloadCount() >= adapter.settings.loadSettings().getMaximumDownload()) {
      ((Main_Activity) Main_Activity.currentActivity).showSnackbar(adapter.context.getString(R.string.queuelimit));
    } else if (NetworkChecker.isOnline(adapter.context)) {
      // On mobile data with mobile downloads turned off, a toast is shown and the row is left
      // paused.
      if (NetworkChecker.isMobile(adapter.context) && !adapter.settings.loadSettings().isMobile()) {
        Toast.makeText(adapter.context, adapter.context.getString(R.string.disabled_mobile), Toast.LENGTH_SHORT).show();
        return;
      }
      modal.setIsInPause(0);
      DownloadService service = WebApplication.getInstance().downloadService;
      // The service's progress notification builder (built once, then reused) is fetched for the
      // progress notification below.
      service.progressBuilder = service.buildProgressNotification();
      try {
        String message;
        // The same limit is checked again against the service's own stores before anything is
        // saved.
        if (service.appSettings.getDownloadCount() < service.settingsStore.loadSettings().getMaximumDownload()) {
          modal.setIsInPause(0);
          modal.setLastModification(String.valueOf(System.currentTimeMillis()));
          // Percent is current over total times 100, e.g. 512000 of 2048000 gives 25; the division
          // is in floating point; an unknown total of 0 gives 0.
          modal.setProgress(modal.getTotalSize() > 0 ? (int) (modal.getCurrentSize() / modal.getTotalSize() * 100.0) : 0);
          if (!NetworkChecker.isOnline(service.context)) {
            message = service.context.getString(R.string.nointernet);
          } else if (!NetworkChecker.isMobile(service.context) || service.settingsStore.loadSettings().isMobile()) {
            // The modal is stored under its download id before the task starts.
            service.appSettings.saveDownload(modal.getDownloadId(), modal, true);
            // restart the transfer into the existing local file
            BaseDownloadTask task = FileDownloader.getImpl().create(modal.getUrl());
            // false makes the path a file path rather than a directory, so the transfer writes
            // into that file.
            task.setPath(modal.getLocalFilePath(), false);
            // Progress callbacks come at most every 600 ms and up to 2000 times, speed is
            // recomputed each 1000 ms, and the service's listener receives them.
            task.setCallbackProgressMinInterval(600);
            task.setMinIntervalUpdateSpeed(1000);
            task.setCallbackProgressTimes(2000);
            task.setListener(service.downloadListener);
            task.start();
            if (service.settingsStore.loadSettings().isDownloadingNotification()) {
              service.updateProgressNotification(new File(modal.getLocalFilePath()).getName(), modal.getDownloadId(),
                  modal.getCurrentSize(), modal.getTotalSize(), modal.getIsInPause());
              // The download id doubles as the foreground notification id.
              service.startForeground(modal.getDownloadId(), service.progressBuilder.build());
            }
            message = service.context.getString(R.string.download_resume);
          } else {
            message = service.context.getString(R.string.disabled_mobile);
          }
        } else {
          message = service.context.getString(R.string.queuelimit);
        }
        ((Main_Activity) Main_Activity.currentActivity).showSnackbar(message);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Reached on every online, allowed tap, whichever message was shown; the row takes its
      // running look and speed text.
      holder.speedText.setText(adapter.formatSpeed(modal.getSpeed()));
      holder.resumeButton.setVisibility(View.GONE);
      holder.pauseButton.setVisibility(View.VISIBLE);
    } else
      ((Main_Activity) Main_Activity.currentActivity).showSnackbar(adapter.context.getString(R.string.nointernet));
  }
}
