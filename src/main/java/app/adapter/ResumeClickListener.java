package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Service.DownloadService;
import com.drasavik.frremp4videodownloader.WebApplication;

import d.g.a.c_2;
import d.h.t4;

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
    // Two limit checks run: this one against the adapter's own view of active downloads, and a
    // second one inside the try block against the service's manager.
    if (adapter.downloadManager.getActiveDownloadCount() >= adapter.settings.loadSettings().getMaximumDownload()) {
      ((Main_Activity) Main_Activity.currentActivity).showSnackbar(adapter.context.getString(R.string.queuelimit));
    } else if (t4.j(adapter.context)) {
      // On a mobile connection with mobile downloads switched off, the click stops here and the
      // buttons stay as they were.
      if (t4.h(adapter.context) && !adapter.settings.loadSettings().isMobile()) {
        Toast.makeText(adapter.context, adapter.context.getString(R.string.disabled_mobile), Toast.LENGTH_SHORT).show();
        return;
      }
      modal.setIsInPause(0);
      DownloadService service = WebApplication.getInstance().downloadService;
      // A fresh notification builder is made for every resume, so the progress notification below
      // starts from an unused builder.
      service.notificationBuilder = service.createNotificationBuilder();
      try {
        String message;
        if (service.downloadManager.getActiveDownloadCount() < service.settings.loadSettings().getMaximumDownload()) {
          modal.setIsInPause(0);
          modal.setLastModification(String.valueOf(System.currentTimeMillis()));
          // Percent is current over total times 100, e.g. 512000 of 2048000 gives 25; the division
          // is in floating point, so a total of 0 yields NaN or Infinity, not an exception.
          modal.setProgress((int) (modal.getCurrentSize() / modal.getTotalSize() * 100.0));
          if (!t4.j(service.context)) {
            message = service.context.getString(R.string.nointernet);
          } else if (!t4.h(service.context) || service.settings.loadSettings().isMobile()) {
            // The record is stored as unpaused before the transfer is started again.
            service.downloadManager.updateDownload(modal.getDownloadId(), modal, true);
            // restart the transfer into the existing local file
            c_2 task = new c_2(modal.getUrl());
            // The false flag goes with the path already on disk, so the transfer continues in that
            // local file.
            task.t(modal.getLocalFilePath(), false);
            task.j = 600;
            task.s(1000);
            task.i = 2000;
            task.h = service.downloadListener;
            task.u();
            if (service.settings.loadSettings().isDownloadingNotification()) {
              service.showProgressNotification(new File(modal.getLocalFilePath()).getName(), modal.getDownloadId(),
                  modal.getCurrentSize(), modal.getTotalSize(), modal.getIsInPause());
              // The download id doubles as the foreground notification id, so each download keeps
              // its own notification.
              service.startForeground(modal.getDownloadId(), service.notificationBuilder.a());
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
      // The buttons flip to the running state even when the snackbar reported a queue limit, no
      // connection or an exception.
      holder.speedText.setText(adapter.formatSpeed(modal.getSpeed()));
      holder.resumeButton.setVisibility(View.GONE);
      holder.pauseButton.setVisibility(View.VISIBLE);
    } else
      ((Main_Activity) Main_Activity.currentActivity).showSnackbar(adapter.context.getString(R.string.nointernet));
  }
}
