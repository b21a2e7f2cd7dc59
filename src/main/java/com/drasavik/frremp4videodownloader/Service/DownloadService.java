/*
 * Runs video downloads through the FileDownloader library as a started and bound Android service,
 * keeps each download's state as a Download_Modal row through AppSettings, and shows progress and
 * completion notifications. onStartCommand creates the settings objects and one shared
 * FileDownloadListener, so it must run before addDownloadData, startDownload or pauseDownload are
 * used. startDownload builds each request with that listener and saves the row keyed by the
 * request id; the listener sends progress to UpdateProgressTask and completion to CompleteTask,
 * which save the row on a background thread and then update notifications on the main thread. The
 * pause-state field carries status: 0 when a request was started, 2 after a failure, 4 when queued
 * over the download limit, and resumeRetryDownloads restarts rows in state 2.
 */
package com.drasavik.frremp4videodownloader.Service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.R;

import app.dialog.RateAppDialog;
import d.i.a.receivers.ActionReceiver;
import app.video.downloader.settings.AppSettings;
import app.video.downloader.util.MediaScanCallback;
import app.util.SettingsStore;
import app.net.NetworkChecker;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * Clients bind through LocalBinder to reach this instance and call addDownloadData or
 * pauseDownload on it, but the fields those methods read are filled only in onStartCommand, so the
 * service must also be started.
 */
public class DownloadService extends Service {

    /**
     * Set to the service itself in onStartCommand; the static showCompleteNotification reads it
     * through the instance it is given.
     */
    public Context context;
    /**
     * One listener serves every request, so callbacks for all downloads arrive here and are told
     * apart only by the task id.
     */
    public FileDownloadListener downloadListener;
    /**
     * notificationManager posts completion notifications and progressNotificationManager posts
     * progress ones; each is fetched on first use if still null.
     */
    public NotificationManager notificationManager, progressNotificationManager;
    /**
     * Both builders are created once and reused, so text, icons and progress set for one download
     * stay on the builder until the next call overwrites them.
     */
    public NotificationCompat.Builder progressBuilder, completeBuilder;
    public AppSettings appSettings;
    public SettingsStore settingsStore;

    /**
     * Returned from onBind; it hands bound clients this same service object.
     */
    public final IBinder binder = new LocalBinder();

    /**
     * Assigned in addDownloadData and showCompleteNotification, then read again by CompleteTask.
     */
    public FirebaseAnalytics myFirebaseAnalytics;

    public DownloadService() {
    }

    /**
     * getService returns the outer instance directly, which works only for clients in the same
     * process.
     */
    public class LocalBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Each start command rebuilds the settings objects and replaces the listener; requests created
     * earlier keep the listener they were given. The intent is never read, so the null intent of a
     * sticky restart does no harm here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        this.context = this;

        settingsStore = new SettingsStore(this);
        appSettings = new AppSettings(context);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Must follow the context assignment, because initDownloadPath reads resources through
        // context.
        initDownloadPath();


        downloadListener = new FileDownloadListener() {
            @Override
            public void warn(BaseDownloadTask downloadTask) {

            }

            @Override
            public void progress(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
                if (downloadListener != null) {
                    try {
                        // The row is looked up by the FileDownloader task id; if the lookup or any
                        // later step throws, the catch drops only this progress tick.
                        Download_Modal downloadingItem = appSettings.getDownloadById(downloadTask.getId());
                        downloadingItem.setDownloadId(downloadTask.getId());

                        // When the callback reports -1 for the total, the request is asked for a
                        // size instead: the small-file total is used unless it is also -1, in
                        // which case the large-file total is narrowed to int.
                        int fileSize = totalBytes;
                        if (totalBytes == -1) {
                            if (downloadTask.getSmallFileTotalBytes() == -1) {
                                fileSize = (int) downloadTask.getLargeFileTotalBytes();
                            } else {
                                fileSize = downloadTask.getSmallFileTotalBytes();
                            }
                        }
                        // Percent and progress are taken against fileSize, the total after the
                        // fallbacks; the 100L factor keeps the multiplication in long range, so
                        // 1,500,000,000 bytes times 100 does not wrap an int.
                        // While the total is still unknown both are 0.
                        downloadingItem.setPercent(fileSize > 0 ? (int) (100L * soFarBytes / fileSize) : 0);
                        downloadingItem.setProgress(fileSize > 0 ? (int) (100L * soFarBytes / fileSize) : 0);
                        // Math.max stores a -1 total as 0, which UpdateProgressTask and
                        // updateProgressNotification read as an unknown size.
                        downloadingItem.setTotalSize(Math.max(fileSize, 0));
                        downloadingItem.setCurrentSize(soFarBytes);
                        downloadingItem.setSpeed(downloadTask.getSpeed());
                        downloadingItem.setLocalFilePath(downloadTask.getPath());

                        // A new AsyncTask is run per callback: the row is written off the main
                        // thread and the notification is updated in onPostExecute; startDownload
                        // spaces these callbacks at least 600 ms apart.
                        new UpdateProgressTask().execute(downloadingItem);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void error(BaseDownloadTask downloadTask, Throwable throwable) {
                // A failed download waits in pause state 2, which resumeRetryDownloads restarts
                // when the retry setting is on.
                try {
                    // Any lookup failure is caught, so the row then keeps its earlier pause state
                    // and is not retried.
                    Download_Modal failedItem = appSettings.getDownloadById(downloadTask.getId());
                    failedItem.setIsInPause(2);
                    appSettings.saveDownload(downloadTask.getId(), failedItem, true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void paused(BaseDownloadTask downloadTask, int totalBytes, int currentBytes) {

            }

            @Override
            public void pending(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {

            }

            @Override
            public void completed(BaseDownloadTask downloadTask) {
                try {
                    // Same id lookup as in progress; a failure here skips both the completion task
                    // and the media scan.
                    Download_Modal downloadingItem = appSettings.getDownloadById(downloadTask.getId());

                    downloadingItem.setDownloadId(downloadTask.getId());
                    downloadingItem.setLocalFilePath(downloadTask.getPath());

                    // CompleteTask saves the finished row and posts the completion notification;
                    // the scan below starts without waiting for it.
                    new CompleteTask().execute(downloadingItem);

                    // Asks the system media scanner to index the finished file so other apps can
                    // find it; the null MIME array lets the scanner judge the type itself.
                    MediaScannerConnection.scanFile(context, new String[]{downloadTask.getPath()}, null, new MediaScanCallback());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        // The settings object is checked for null before use; when retry is on, every row left in
        // state 2 from earlier failures is restarted each time the service is started.
        if (settingsStore.loadSettings() != null && settingsStore.loadSettings().isRetryDownload())
            resumeRetryDownloads();

        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // this method and so the retry check above.
        return START_STICKY;
    }

    /**
     * Positionally, str is passed as the url, str2 as the icon, str3 as the name and str4 as the
     * file location, matching the constructor order in resumeRetryDownloads. The download is
     * refused when that file exists, when offline, or on a mobile network with mobile downloads
     * off; each refusal shows a snackbar through Main_Activity.instance, which must then be a live
     * Main_Activity.
     */
    public void addDownloadData(String str, String str2, String str3, String str4)

    {
        // Runs the path setup again before each download.
        initDownloadPath();
        // str4 is checked as a complete file path, so a download to an existing file is refused
        // rather than overwritten.
        if (!new File(str4).exists()) {

            Log.e("wwwwwwwwwwwwwwwwwwwwww", "addDownloadData:.........str3................ " + str3);
            Log.e("wwwwwwwwwwwwwwwwwwwwww", "addDownloadData:.........str2................ " + str2);
            Log.e("wwwwwwwwwwwwwwwwwwwwww", "addDownloadData:.........str................ " + str);
            Log.e("wwwwwwwwwwwwwwwwwwwwww", "addDownloadData:.........str4................ " + str4);

            // A fresh row with id 0, zero sizes and progress, pause state 0 and the current time
            // in milliseconds as its last-modification text.
            Download_Modal downloadingItem = new Download_Modal(0, str3, str2, str, 0, 0.0d, 0.0d, 0, 0, 0, 0, str4, String.valueOf(System.currentTimeMillis()));
            if (!NetworkChecker.isOnline(context)) {
                ((Main_Activity) Main_Activity.instance).showSnackbar(context.getString(R.string.nointernet));

            } else if (!NetworkChecker.isMobile(context) || settingsStore.loadSettings().isMobile()) {
                Log.e("rrrrrrrrrrrrrrrrrr", "addDownloadData:.........startDownload................ ");
                Toast.makeText(context, "Download Start...!", Toast.LENGTH_SHORT).show();
                startDownload(downloadingItem, false);



                Log.d("VD--Downloader---", "DownSer_DownStart");
                myFirebaseAnalytics = FirebaseAnalytics.getInstance(DownloadService.this);
                Bundle params2 = new Bundle();
                myFirebaseAnalytics.logEvent("DownSer_DownStart", params2);

                SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);


                // nextInt(2) returns 0 or 1, so the rate dialog path is tried on about half of the
                // started downloads.
                int ran = new Random().nextInt(2);
                Log.e("rrrrrrrrrrrrrrrrrr", "random...........   " + ran);
                if (ran == 0) {

                    // Once the rateus preference is true, the dialog is never offered from here.
                    Boolean rateuss = sharedpreferences.getBoolean("rateus", false);
                    Log.e("rrrrrrrrrrrrrrrrrr", "rateuss...........   " + rateuss);

                    if (!rateuss) {
                        Log.e("rrrrrrrrrrrrrrrrrr", "value...........   " + Main_Activity.tabMode);
                        // The static tabMode flag is set to true right after showing, which blocks
                        // the dialog for later downloads until something resets it.
                        if (Main_Activity.tabMode == false) {
                            RateAppDialog rateAppDialog = new RateAppDialog(Main_Activity.instance);
                            rateAppDialog.show();

                            Main_Activity.tabMode = true;
                        }

                    }

                }

            } else {
                ((Main_Activity) Main_Activity.instance).showSnackbar(context.getString(R.string.disabled_mobile));
            }
        } else {
            ((Main_Activity) Main_Activity.instance).showSnackbar(context.getString(R.string.file_exits));
        }
    }

    /**
     * Used both for new rows from addDownloadData and for stored rows from resumeRetryDownloads;
     * addInDB is passed through to saveDownload unchanged.
     */
    public final void startDownload(Download_Modal modal, boolean addInDB) {

        Log.e("wwwwwwwwwwwwwwwwwwwww", "startDownload:........downloadingItem............       " + modal.toString());
        Log.e("wwwwwwwwwwwwwwwwwwwww", "startDownload:........downloadingItem.getUrl()............       " + modal.getUrl());
        Log.e("wwwwwwwwwwwwwwwwwwwww", "startDownload:........downloadingItem.getName()............       " + modal.getName());
        Log.e("wwwwwwwwwwwwwwwwwwwww", "startDownload:........downloadingItem.getLocalFilePath()............       " + modal.getLocalFilePath());

        int i = 0;
        // A pause state of 4 is written when the number of downloads in appSettings has reached
        // the configured maximum; the request is then built but not started, and the foreground
        // notification and stored state differ.
        if (appSettings.getDownloadCount() >= settingsStore.loadSettings().getMaximumDownload()) {
            i = 4;
        }
        Log.e("wwwwwwwwwwwwwwwwwwwww", "startDownload:........i............       " + i);

        BaseDownloadTask downloadRequest = FileDownloader.getImpl().create(modal.getUrl());
        // The false argument tells FileDownloader that the path names the target file itself, not
        // a folder.
        downloadRequest.setPath(modal.getLocalFilePath(), false);
        // Progress callbacks come at most every 600 ms, the speed value is refreshed every 1000
        // ms, and a whole download yields at most 2000 progress callbacks.
        downloadRequest.setCallbackProgressMinInterval(600);
        downloadRequest.setMinIntervalUpdateSpeed(1000);
        downloadRequest.setCallbackProgressTimes(2000);
        // Makes FileDownloader fetch the file even when a completed one is already at the target
        // path.
        downloadRequest.setForceReDownload(true);
        downloadRequest.setListener(downloadListener);
        // The id returned here is used as the database key, the notification id and the id later
        // passed to pause, so all three stay in step only while this value is stored on the modal.
        // A queued request only takes its id; it starts when its row is resumed.
        int downloadId = i == 4 ? downloadRequest.getId() : downloadRequest.start();

        if (i == 0) {
            if (settingsStore.loadSettings().isDownloadingNotification()) {
                // The progress notification is posted with the download id, so later
                // updateProgressNotification calls for that id change the foreground notification
                // itself; queued requests get none.
                startForeground(downloadId, buildProgressNotification().build());
            }
        }

        // Only "%20" is turned into a space in the stored name; other escapes are left for the
        // notification code to decode.
        modal.setName(modal.getName().replace("%20", " "));

        modal.setDownloadId(downloadId);
        modal.setIsInPause(i);
        modal.setLastModification(String.valueOf(System.currentTimeMillis()));

        // Saved after the id and state are set, so the row's key and its stored download id agree.
        appSettings.saveDownload(downloadId, modal, addInDB);
    }

    /**
     * The row is saved with whatever pause state the caller set, and the pause call comes 500 ms
     * later; the paused callback does nothing here, so that stored state is kept. The Handler is
     * made on the calling thread, which therefore needs a Looper, such as the main thread.
     */
    public void pauseDownload(final Download_Modal downloadingItem, boolean withNotification) {
        try {
            // The parseInt of String.valueOf round trip yields the same int id.
            appSettings.saveDownload(Integer.parseInt(String.valueOf(downloadingItem.getDownloadId())), downloadingItem, true);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().pause(downloadingItem.getDownloadId());
                }
            }, 500);

            // With the caller's nonzero pause state the notification shows the paused text instead
            // of progress.
            if (settingsStore.loadSettings().isDownloadingNotification())
                updateProgressNotification(new File(downloadingItem.getLocalFilePath()).getName(), downloadingItem.getDownloadId(), downloadingItem.getCurrentSize(), downloadingItem.getTotalSize(), downloadingItem.getIsInPause());

            // With no downloads counted the foreground notification is removed; otherwise failed
            // rows get a retry if that setting is on.
            if (appSettings.getDownloadCount() == 0) {
                stopForeground(true);
            } else {
                if (settingsStore.loadSettings().isRetryDownload()) {
                    resumeRetryDownloads();
                }
            }

            // withNotification only controls this snackbar, not the notification update above.
            if (withNotification)
                ((Main_Activity) Main_Activity.instance).showSnackbar(context.getString(R.string.sdownload_paused));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every row in pause state 2 and restarts each through startDownload, which writes a new
     * id and sets state 0, or 4 when the download limit is reached. Any exception while reading
     * empties the list, so no partial set of rows is restarted.
     */
    public final void resumeRetryDownloads() {
        SQLiteDatabase db = appSettings.getReadableDatabase();
        ArrayList<Download_Modal> downloadingItems = new ArrayList<>();

        try {
            String queryString = "SELECT * FROM downloadFileDetails WHERE key_is_in_pause=2";

            Cursor cursor = db.rawQuery(queryString, null);
            // The count check ensures a first row exists, which the do-while reads before it
            // advances.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    // Columns are found by name, so the query's column order does not matter; the
                    // values follow the Download_Modal constructor order.
                    downloadingItems.add(new Download_Modal(cursor.getInt(cursor.getColumnIndex("_id")),
                            cursor.getString(cursor.getColumnIndex("key_name")),
                            cursor.getString(cursor.getColumnIndex("key_icon")),
                            cursor.getString(cursor.getColumnIndex("key_url")),
                            cursor.getInt(cursor.getColumnIndex("key_down_id")),
                            cursor.getInt(cursor.getColumnIndex("key_total_size")),
                            cursor.getInt(cursor.getColumnIndex("key_current_size")),
                            cursor.getInt(cursor.getColumnIndex("key_percent")),
                            cursor.getInt(cursor.getColumnIndex("key_progress")),
                            cursor.getInt(cursor.getColumnIndex("key_speed")),
                            cursor.getInt(cursor.getColumnIndex("key_is_in_pause")),
                            cursor.getString(cursor.getColumnIndex("key_file_location")),
                            cursor.getString(cursor.getColumnIndex("key_last_modification"))
                    ));
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Replacing the list drops rows read before the failure.
            downloadingItems = new ArrayList<>();
        }

        // Downloads start only after the cursor is closed; rows over the limit are saved again as
        // queued.
        for (Download_Modal downloadingItem : downloadingItems) {
            startDownload(downloadingItem, true);
        }
    }

    /**
     * Unknown totals (zero or less) show megabytes so far as text; known totals show a whole
     * percent and a progress bar. Either way a nonzero pause state shows the paused text, and the
     * notification uses the download id, so it replaces the one for the same download.
     */
    public final void updateProgressNotification(String name, int downloadId, double currentBytes, double totalBytes, int isInPause) {

        // Returns the one cached builder, so the values set below replace those of the last call.
        progressBuilder = buildProgressNotification();
        if (progressNotificationManager == null)
            progressNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {

            if (settingsStore.loadSettings().isDownloadingNotification()) {
                if (totalBytes <= 0) {
                    // Up to two decimals: 1,572,864 bytes divided by 1,048,576 gives "1.5" MB.
                    DecimalFormat df = new DecimalFormat("#.##");

                    // any non-zero pause state shows the paused text
                    if (isInPause != 0) {
                        progressBuilder
                                .setContentTitle(name.replace("%20", " "))
                                .setContentText(context.getString(R.string.download_paused));
                    } else {
                        progressBuilder
                                .setContentTitle(name.replace("%20", " "))
                                .setContentText(context.getString(R.string.downloadprog) + df.format(currentBytes / (1024 * 1024)) + "MB");
                    }
                    progressNotificationManager
                            .notify(downloadId, progressBuilder.build());
                } else {
                    // Rounds to a whole percent: 2 of 3 bytes gives 66.67, shown as "67".
                    DecimalFormat df = new DecimalFormat("#");
                    double perc = 100.0 * currentBytes / totalBytes;
                    try {
                        // a "%" that starts no escape, as in "100% fun", stands for itself
                        name = name.replaceAll("%(?![0-9a-fA-F]{2})", "%25");

                        // URLDecoder turns each %XX escape into its character and each "+" into a
                        // space, so "my+clip%21" shows as "my clip!".
                        progressBuilder.setContentTitle(URLDecoder.decode(name, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (isInPause != 0) {
                        progressBuilder
                                .setContentText(context.getString(R.string.download_paused));
                    } else {
                        progressBuilder
                                .setContentText( context.getString(R.string.downloadprog) + df.format(perc) + "%");
                    }
                    try {
                        // The bar takes int values, so both byte counts are narrowed before
                        // setProgress.
                        int max = Double.valueOf(totalBytes).intValue();
                        int progress = Double.valueOf(currentBytes).intValue();
                        // false gives a bar filled in proportion, not an indeterminate one.
                        progressBuilder.setProgress(max, progress, false);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    progressNotificationManager
                            .notify(downloadId, progressBuilder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the progress builder and, on Android 8.0 and later, its channel only on the first
     * call; later calls return the same builder.
     */
    public final NotificationCompat.Builder buildProgressNotification() {
        if (progressNotificationManager == null)
            progressNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (progressBuilder == null) {

            Intent notificationIntent = new Intent(getApplicationContext(), Main_Activity.class);
            // These flags bring an existing Main_Activity to the front instead of stacking a new
            // copy.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            progressBuilder = new NotificationCompat.Builder(this, "com.drasavik.frremp4videodownloader-001");

            progressBuilder.setSmallIcon(R.drawable.ic_noti);
            progressBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            // FLAG_IMMUTABLE keeps the intent fixed, as newer Android versions require a
            // mutability flag; FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with
            // request code 0.
            progressBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            progressBuilder.setAutoCancel(false);
            progressBuilder.setColor(getResources().getColor(R.color.colorAccent));

            // Notification channels exist only from Android 8.0; before that the builder priority
            // is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel("com.drasavik.frremp4videodownloader-001", "HD Video Downloader", importance);


                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                notificationChannel.setShowBadge(false);


                progressBuilder.setChannelId("com.drasavik.frremp4videodownloader-001");


                progressNotificationManager.createNotificationChannel(notificationChannel);
            }
        }


        return progressBuilder;
    }

    /**
     * Fields copy the values in doInBackground so that onPostExecute on the main thread can build
     * the notification without rereading the row.
     */
    @SuppressLint("StaticFieldLeak")
    public class UpdateProgressTask extends AsyncTask<Download_Modal, Void, Void> {

        public String modalName = "";
        public double currentSize = 0.0d, totalSize = 0.0d;
        public int downloadId = 0, pauseState = 0;

        @Override
        public Void doInBackground(Download_Modal... modals) {

            try {
                Download_Modal modal = modals[0];
                modalName = modal.getName();
                // An empty name is replaced by the part of the local path after the last "/", so
                // "/dl/clip.mp4" gives "clip.mp4".
                if (modalName.equals("")) {
                    modalName = modal.getLocalFilePath().substring(modal.getLocalFilePath().lastIndexOf("/") + 1);
                    modal.setName(modalName);
                }
                currentSize = modal.getCurrentSize();
                totalSize = modal.getTotalSize();
                downloadId = modal.getDownloadId();

                pauseState = modal.getIsInPause();

                // Progress is recomputed from the stored sizes as a double ratio, so 300 of 1200
                // bytes gives 25; an unknown total (stored as 0) gives 0.
                modal.setProgress(modal.getTotalSize() > 0 ? (int) ((modal.getCurrentSize() / modal.getTotalSize()) * 100.0) : 0);
                // The row is saved under its own download id, so it overwrites the row that
                // startDownload created.
                appSettings.saveDownload(Integer.parseInt(String.valueOf(modal.getDownloadId())), modal, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The notification setting is read again here, so turning it off stops updates for
            // downloads already running.
            if (settingsStore.loadSettings().isDownloadingNotification())
                updateProgressNotification(modalName.replace("%20", " "), downloadId, currentSize, totalSize, pauseState);
        }
    }

    /**
     * On completion the row gets progress 100 and a download id field of 0, still saved under the
     * old id, which is kept for the notification steps.
     */
    @SuppressLint("StaticFieldLeak")
    public class CompleteTask extends AsyncTask<Download_Modal, Void, Void> {

        public String fileName = "";
        public int downloadId = 0;

        @Override
        public Void doInBackground(Download_Modal... modals) {

            Download_Modal modal = modals[0];
            try {
                fileName = modal.getLocalFilePath();
                downloadId = modal.getDownloadId();

                // The old id was copied into the field above, so clearing the row's id does not
                // lose the notification id.
                modal.setDownloadId(0);
                modal.setProgress(100);
                appSettings.saveDownload(downloadId, modal, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {

                // Each completion also restarts any failed rows when retry is on.
                if (settingsStore.loadSettings().isRetryDownload())
                    resumeRetryDownloads();

                // Clears the progress notification; the completion notification is then posted
                // under the same id.
                progressNotificationManager.cancel(downloadId);

                if (settingsStore.loadSettings().isDownloadingNotification()) {

                    // Passes the service instance because showCompleteNotification is static.
                    showCompleteNotification(DownloadService.this, downloadId, fileName);

                    Toast.makeText(context, "Download Complete...!", Toast.LENGTH_SHORT).show();



                    Bundle params2 = new Bundle();
                    myFirebaseAnalytics.logEvent("DownloadService_Download_Complete__", params2);
                }

                // Runs after the completion notification, so keeping it on screen depends on the
                // false argument.
                if (appSettings.getDownloadCount() <= 0) {
                    // The completion notification has the foreground id: false leaves it shown.
                    stopForeground(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets FileDownloader's default save folder to the Downloads directory plus the app name, with
     * the video string appended; addDownloadData calls this again before each download so the
     * value is set even when onStartCommand has not run.
     */
    public final void initDownloadPath() {
        // The folder is built from the external storage root, the Downloads folder name and the
        // app name, and the video string is added to its end as text.
        FileDownloadUtils.setDefaultSaveRootPath(FileDownloadUtils.generateFilePath(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_DOWNLOADS + "/" + context.getResources().getString(R.string.app_name)) + context.getResources().getString(R.string.video));
        Log.e("wwwwwwwwwwwwwwwww", "initService:............    " + FileDownloadUtils.generateFilePath(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_DOWNLOADS + "/" + context.getResources().getString(R.string.app_name)) + context.getResources().getString(R.string.video));

        int defaultCode = ActionReceiver.defaultCode;
    }


    /**
     * The parameter named DownloadService hides the class name, so inside this method that name
     * means the service instance. The notification uses code as its id, which matches the id of
     * the download's progress notification.
     */
    public static void showCompleteNotification(DownloadService DownloadService, int code, String path) {
        if (DownloadService.notificationManager == null)
            DownloadService.notificationManager = (NotificationManager) DownloadService.getSystemService(Context.NOTIFICATION_SERVICE);

        // Built and its channel created only once; later calls reuse the builder and change its
        // content only.
        if (DownloadService.completeBuilder == null) {

            Intent notificationIntent = new Intent(DownloadService.getApplicationContext(), Main_Activity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            DownloadService.completeBuilder = new NotificationCompat.Builder(DownloadService, "com.drasavik.frremp4videodownloader-001");

            DownloadService.completeBuilder.setSmallIcon(R.drawable.ic_noti);
            // High priority matters before Android 8.0; from 8.0 the channel importance decides.
            DownloadService.completeBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            DownloadService.completeBuilder.setContentIntent(PendingIntent.getActivity(DownloadService.getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            // Set false here but changed to true before each post below, so tapping a posted
            // completion notification dismisses it.
            DownloadService.completeBuilder.setAutoCancel(false);
            DownloadService.completeBuilder.setColor(DownloadService.getResources().getColor(R.color.lgred));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("com.drasavik.frremp4videodownloader-001", "HD Video Downloader", importance);


                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                // Vibration pattern values are milliseconds, alternating wait and vibrate,
                // starting with a wait.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});


                DownloadService.completeBuilder.setChannelId("com.drasavik.frremp4videodownloader-001");


                DownloadService.notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        DownloadService.completeBuilder = DownloadService.completeBuilder;

        if (DownloadService.notificationManager == null)
            DownloadService.notificationManager = (NotificationManager) DownloadService.getSystemService(Context.NOTIFICATION_SERVICE);


        // Takes the text after the last '/', or the whole path when there is none, and trims
        // surrounding spaces.
        String videoPath = path.substring(path.lastIndexOf('/') + 1).trim();
        // a "%" that starts no escape, as in "100% fun", stands for itself
        videoPath = videoPath.replaceAll("%(?![0-9a-fA-F]{2})", "%25");

        try {
            // A micro-size frame from the video becomes the large icon; the icon is set only when
            // a frame can be made.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
            if (bitmap != null) {
                DownloadService.completeBuilder.setLargeIcon(bitmap);
            }

            DownloadService.completeBuilder
                    .setContentTitle(URLDecoder.decode(videoPath, "UTF-8"))
                    .setContentText(DownloadService.context.getString(R.string.downloadcomp));
            // The small icon differs from the progress notification's icon.
            DownloadService.completeBuilder.setSmallIcon(R.drawable.download_but);
            DownloadService.completeBuilder.setAutoCancel(true);




            Log.d("VD--Downloader---", "DownSer_DownCom");
            DownloadService.myFirebaseAnalytics = FirebaseAnalytics.getInstance(DownloadService);
            Bundle params2 = new Bundle();
            // Logs a completion event with no parameters.
            DownloadService.myFirebaseAnalytics.logEvent("DownSer_DownCom", params2);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Posting under the download id replaces any notification still shown for it, including
        // the foreground one.
        DownloadService.notificationManager.notify(code, DownloadService.completeBuilder.build());
    }
}
