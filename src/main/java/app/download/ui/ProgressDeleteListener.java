/*
 * Handles confirming deletion of the selected in-progress downloads. It snapshots the selected
 * adapter positions and then walks them backwards. For each position it reads the stored row by
 * file id, pauses the download in the app service and the FileDownloader engine, and deletes its
 * partial and final files. It then cancels the download's notification, deletes its database row
 * and refreshes the activity's progress list. Afterward it ends the action mode, posts a fragment
 * refresh, dismisses the dialog and shows a toast.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Activity.Download_Activity;
import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.WebApplication;

import app.activity.RefreshRunnable;
import app.adapter.DownloadAdapter;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProgressDeleteListener implements DialogInterface.OnClickListener {
    public final DownloadFragment fragment;

    public ProgressDeleteListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadFragment downloadFragment = fragment;

        downloadFragment.adapter.resetFlips();

        DownloadAdapter adapterDownload = downloadFragment.adapter;
        // The selected keys are copied into a fixed list first, so the loop works from a stable
        // snapshot while entries are removed.
        List arrayList = new ArrayList(adapterDownload.selectedItems.size());
        for (int i = 0; i < adapterDownload.selectedItems.size(); i++) {
            arrayList.add(Integer.valueOf(adapterDownload.selectedItems.keyAt(i)));
        }

        // Walking backwards means that, when the keys are ascending, each removal leaves the
        // positions still to be processed unchanged.
        for (int i2 = arrayList.size() - 1; i2 >= 0; i2--) {
            int index = ((Integer) arrayList.get(i2));

            // Load the stored record of the selected download
            SQLiteOpenHelper databaseHelper = downloadFragment.downloadRepository;
            int fileId = downloadFragment.downloads.get(index).fileId;
            SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
            // If no row matches, load stays this empty Download_Modal and is still paused below;
            // if several rows match, the last one read wins.
            Download_Modal load = new Download_Modal();
            try {
                // Fetches the database again if the helper handed back a closed handle.
                if (!readableDatabase.isOpen()) {
                    readableDatabase = databaseHelper.getReadableDatabase();
                }
                Cursor cursor = readableDatabase.rawQuery("SELECT * FROM downloadFileDetails WHERE _id=?",
                        new String[]{"" + fileId});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        String name = cursor.getString(cursor.getColumnIndex("key_name"));
                        String icon = cursor.getString(cursor.getColumnIndex("key_icon"));
                        String url = cursor.getString(cursor.getColumnIndex("key_url"));
                        int downId = cursor.getInt(cursor.getColumnIndex("key_down_id"));
                        double totalSize = cursor.getInt(cursor.getColumnIndex("key_total_size"));
                        double currentSize = cursor.getInt(cursor.getColumnIndex("key_current_size"));
                        int percent = cursor.getInt(cursor.getColumnIndex("key_percent"));
                        int progress = cursor.getInt(cursor.getColumnIndex("key_progress"));
                        int speed = cursor.getInt(cursor.getColumnIndex("key_speed"));
                        int isInPause = cursor.getInt(cursor.getColumnIndex("key_is_in_pause"));
                        String fileLocation = cursor.getString(cursor.getColumnIndex("key_file_location"));
                        String lastModification = cursor.getString(cursor.getColumnIndex("key_last_modification"));
                        load = new Download_Modal(id, name, icon, url, downId, totalSize, currentSize, percent,
                                progress, speed, isInPause, fileLocation, lastModification);
                    } while (cursor.moveToNext());
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                load.setIsInPause(1);
                WebApplication.getInstance().downloadService.pauseDownload(load, false);

                int downloadId = downloadFragment.downloads.get(index).getDownloadId();
                String localFilePath = downloadFragment.downloads.get(index).getLocalFilePath();
                FileDownloader.getImpl().pause(downloadId);

                // The engine's temp file and the final file are deleted here only when the engine
                // reports that its task data was cleared.
                if (FileDownloadServiceProxy.getImpl().clearTaskData(downloadId)) {

                    String i1 = FileDownloadUtils.getTempPath(localFilePath);
                    File file = new File(i1);
                    if (file.exists()) {
                        file.delete();
                    }
                    File file2 = new File(localFilePath);
                    if (file2.exists()) {
                        file2.delete();
                    }
                }

                // A sibling file with a literal ".temp" suffix is removed whether or not
                // clearTaskData succeeded.
                String str = downloadFragment.downloads.get(index).getLocalFilePath() + ".temp";
                if (new File(str).exists()) {
                    new File(str).delete();
                }

                // The notification id is the download id, so this removes that download's
                // notification.
                WebApplication.getInstance().downloadService.notificationManager.cancel(
                        downloadFragment.downloads.get(index).getDownloadId());

                SQLiteOpenHelper downloadHelper = downloadFragment.downloadRepository;
                int downloadId2 = downloadFragment.downloads.get(index).getDownloadId();
                SQLiteDatabase writableDatabase = downloadHelper.getWritableDatabase();
                try {
                    // The row is deleted by key_down_id, although it was read above by _id using
                    // fileId.
                    writableDatabase.delete("downloadFileDetails",
                            "key_down_id=?", new String[]{downloadId2+""});
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The activity comes from a static instance; if it is null or of another type, the
                // outer catch logs the error and the list entry is still removed below.
                Download_Activity activity = (Download_Activity) Download_Activity.instance;
                activity.progressFragment.refreshList();
                // A second refresh is posted one second later.
                activity.handler.postDelayed(new RefreshRunnable(activity), 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // intValue() selects List.remove(int), so the entry is removed by position and not by
            // object. This runs even if cleanup threw, which keeps the adapter in step with the
            // snapshot.
            downloadFragment.adapter.modals.
                    remove(((Integer) arrayList.get(i2)).intValue());
            // -1 marks that no item is flipped.
            DownloadAdapter.flippedPosition = -1;
        }

        // The fragment refresh is posted only when an action mode was active.
        if (Download_Activity. actionMode != null) {
            Download_Activity. actionMode.finish();
            downloadFragment.recyclerView.post(new FragmentRunnable(downloadFragment));
        }

        dialog.dismiss();
        Toast.makeText(fragment.context,"Progress Video Delete sucessfully...!",Toast.LENGTH_SHORT).show();
    }
}
