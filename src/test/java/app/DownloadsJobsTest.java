/*
 * Exercises the downloads screen from the launcher: its Progress tab with FileDownloader tasks
 * served by a local JDK HttpServer, and its Finished and Images tabs with files written into the
 * public Downloads folders. The server serves slices of a 1 MiB zero-filled body; the path prefix
 * picks the pacing (/slow/, /chunked/) or a single broken transfer (/flaky/). The requested set,
 * the latch and the flag are shared between the server threads and the test thread. The Finished
 * tab reads through a content provider registered under the media store authority, whose delete
 * requests take effect only when the test confirms them, as the system dialog would.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.frremp4videodownloader.Activity.Download_Activity;
import com.drasavik.frremp4videodownloader.Activity.Img_Open_Activity;
import com.drasavik.frremp4videodownloader.Activity.PlayVideoActivity;
import com.drasavik.frremp4videodownloader.Activity.Splash_Activity;
import com.drasavik.frremp4videodownloader.Modals.Setting_Modal;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Service.DownloadService;
import com.drasavik.frremp4videodownloader.WebApplication;
import com.google.android.material.tabs.TabLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.adapter.DownloadAdapter;
import app.download.ui.DownloadFragment;
import app.download.ui.DownloadsFragment;
import app.util.SettingsStore;
import app.video.downloader.settings.AppSettings;

/** The downloads screen's tabs (Progress, Finished, Images) and the players they open, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsJobsTest {
    /** Exactly 1 MiB, a size the progress row once showed as "0.0 GB". */
    private static final byte[] BODY = new byte[1024 * 1024];
    /**
     * Every path the server was asked for, so a test can show that a queued download never reached
     * it.
     */
    private final Set<String> requested = ConcurrentHashMap.newKeySet();
    /**
     * Held by the first /flaky/ transfer until the test counts it down, which makes that transfer
     * fail at a moment the test chooses.
     */
    private final CountDownLatch dropFlaky = new CountDownLatch(1);
    /**
     * getAndSet lets only the first qualifying /flaky/ transfer break; later ones, such as the
     * retry, run to the end.
     */
    private final AtomicBoolean flakyDropped = new AtomicBoolean();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // as on a device, the public folders (Downloads) lie under the external storage root, which FileProvider
        // shares and AppHost gives free space
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Cleared before each test so FileProvider builds its roots again from this test's storage
        // folder.
        forgetFileProviderRoots();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Added before anything is sent, so even a request that fails is recorded.
            requested.add(path);
            // Range is honoured, as a resumable host does
            String range = ex.getRequestHeaders().getFirst("Range");
            // /slow/ serves the whole BODY in about 6 s, the others its first 256 KB at once; /chunked/ sends no
            // length, in about 1.6 s
            int length = path.startsWith("/slow/") ? BODY.length : 256 * 1024;
            boolean chunked = path.startsWith("/chunked/");
            if (chunked) {
                range = null;
            }
            // Without a Range header the whole length is served, from 0 up to the end.
            String[] bounds = range == null ? new String[]{"0", ""} : range.substring(6).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            // to is exclusive: "bytes=100-199" gives from 100 and to 200, sending 100 bytes under
            // the header "bytes 100-199/262144".
            int to = bounds[1].isEmpty() ? length : Integer.parseInt(bounds[1]) + 1;
            if (range != null) {
                ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + length);
            }
            // Length 0 makes the server use chunked transfer encoding, so /chunked/ downloads
            // announce no total size.
            ex.sendResponseHeaders(range == null ? 200 : 206, chunked ? 0 : to - from);
            // the first transfer of /flaky/ (not FileDownloader's one-byte trial) breaks off when the test says
            boolean drop = path.startsWith("/flaky/") && to - from > 1 && !flakyDropped.getAndSet(true);
            OutputStream out = ex.getResponseBody();
            // Slices of 8 KB: /slow/ sends 128 of them 50 ms apart, about 6.4 s, and /chunked/ 32
            // of them, about 1.6 s.
            for (int off = from; off < to; off += 8192) {
                out.write(BODY, off, Math.min(8192, to - off));
                out.flush();
                try {
                    if (path.startsWith("/slow/") || chunked) {
                        Thread.sleep(50);
                    } else if (drop && off >= 65536) {
                        dropFlaky.await();
                        throw new IOException("connection dropped");
                    }
                } catch (InterruptedException e) {
                    // Wrapped so that an interrupted wait ends the exchange like any other I/O
                    // failure.
                    throw new IOException(e);
                }
            }
            out.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void progressTabShowsLiveRowPausesResumesAndDeletesSelected() throws Exception {
        Download_Activity downloads = openDownloads();
        File target = new File(videoDir(), "clip.mp4");
        File temp = new File(FileDownloadUtils.getTempPath(target.getPath()));
        String url = base + "/slow/clip.mp4";
        // The id FileDownloader derives from the URL and target path, used below for its status,
        // its byte count and the notification.
        int id = FileDownloadUtils.generateId(url, target.getPath());
        // Starts the download through the app's service with the name "clip" and the target path;
        // the row appears once progress arrives.
        WebApplication.getInstance().downloadService.addDownloadData(url, "", "clip", target.getPath());
        DownloadFragment progress = downloads.progressFragment;
        waitFor("a live row", () -> row(progress) != null && row(progress).percentText.getText().length() > 0);
        DownloadAdapter.DownloadViewHolder row = row(progress);
        assertEquals("clip", row.nameText.getText().toString());
        // Sizes read as "received KB / 1.0 MB", the total being the 1048576 bytes the /slow/ path
        // serves.
        assertTrue(row.sizeText.getText().toString(), row.sizeText.getText().toString().matches("[0-9.]+ KB / 1.0 MB"));
        assertTrue(row.speedText.getText().toString(), row.speedText.getText().toString().matches("[0-9.]+ [KM]B/s"));
        assertTrue(row.percentText.getText().toString().matches("[0-9]+%"));

        row.pauseButton.performClick();
        assertEquals(View.VISIBLE, row.resumeButton.getVisibility());
        // Pausing shows the resume button and "Paused" at once, while the task reaches the paused
        // status later on its own thread.
        assertEquals("Paused", row.speedText.getText().toString());
        waitFor("the task paused", () -> FileDownloader.getImpl().getStatus(id, target.getPath()) == FileDownloadStatus.paused);
        long pausedAt = FileDownloader.getImpl().getSoFar(id);
        // A paused task keeps its bytes in the temp file, and the target file must not exist yet.
        assertTrue(pausedAt > 0 && temp.exists() && !target.exists());

        row(progress).resumeButton.performClick();
        assertEquals(View.VISIBLE, row(progress).pauseButton.getVisibility());
        // Resuming must continue past the paused count, not restart from zero.
        waitFor("the download going on", () -> FileDownloader.getImpl().getSoFar(id) > pausedAt);

        // long press starts the selection (action mode); its delete item asks, Yes deletes
        row(progress).messageContainer.performLongClick();
        // With one row selected, the action mode's title counts it.
        assertEquals("1 Selected", Download_Activity.actionMode.getTitle().toString());
        AppHost.idle(100);
        downloads.findViewById(R.id.action_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(1500);
        // Deleting closes the action mode and removes the row, the stored entry, the task, both
        // files and the task's notification.
        assertNull(Download_Activity.actionMode);
        assertEquals(0, progress.adapter.getItemCount());
        assertTrue(new AppSettings(downloads).getDownloads().isEmpty());
        assertEquals(FileDownloadStatus.INVALID_STATUS, FileDownloader.getImpl().getStatus(id, target.getPath()));
        assertFalse(temp.exists() || target.exists());
        NotificationManager notifications = (NotificationManager) downloads.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(id));
    }

    @Test
    public void aDownloadOfUnknownLengthCountsItsBytesWithoutAPercentage() throws Exception {
        Download_Activity downloads = openDownloads();
        AppSettings store = new AppSettings(downloads);
        File target = new File(videoDir(), "clip.mp4");
        WebApplication.getInstance().downloadService.addDownloadData(base + "/chunked/clip.mp4", "", "clip", target.getPath());
        // The chunked body gives no total, so the stored entry counts bytes received while percent
        // and progress stay at 0.
        waitFor("bytes counted", () -> !store.getDownloads().isEmpty() && store.getDownloads().get(0).getCurrentSize() > 0);
        assertEquals(0, store.getDownloads().get(0).getPercent());
        assertEquals(0, store.getDownloads().get(0).getProgress());
        waitFor("the download done", () -> target.length() == 256 * 1024);
    }

    @Test
    public void overTheLimitADownloadQueuesAndAFailedOneIsRetried() throws Exception {
        Setting_Modal settings = new Setting_Modal();
        // The limit of one running download is saved before the screen opens, so the service
        // starts with it.
        settings.setDownloadLimit(true);
        settings.setMaximumDownload(1);
        new SettingsStore(RuntimeEnvironment.getApplication()).saveSettings(settings);
        Download_Activity downloads = openDownloads();
        DownloadService service = WebApplication.getInstance().downloadService;
        AppSettings store = new AppSettings(downloads);
        File flaky = new File(videoDir(), "flaky.mp4");
        File queued = new File(videoDir(), "queued.mp4");
        service.addDownloadData(base + "/flaky/a.mp4", "", "flaky", flaky.getPath());
        // The flaky download must be receiving bytes, and so be the one running, before the second
        // one is added.
        waitFor("the first download running", () -> store.getDownloads().get(0).getCurrentSize() > 0);

        service.addDownloadData(base + "/fast/b.mp4", "", "queued", queued.getPath());
        AppHost.idle(1000);
        // The second entry carries the value 4, and the server never saw its path, so it did not
        // start.
        assertEquals(4, store.getDownloads().get(1).getIsInPause());
        assertFalse(requested.contains("/fast/b.mp4"));
        DownloadFragment progress = downloads.progressFragment;
        DownloadAdapter.DownloadViewHolder queuedRow =
                (DownloadAdapter.DownloadViewHolder) progress.recyclerView.findViewHolderForAdapterPosition(1);
        // The queued row offers the resume button.
        assertEquals(View.VISIBLE, queuedRow.resumeButton.getVisibility());

        // the first download fails: it waits for a retry, which comes when the queued one, resumed, completes
        dropFlaky.countDown();
        waitFor("the failed download waiting for a retry", () -> store.getDownloads().get(0).getIsInPause() == 2);
        queuedRow.resumeButton.performClick();
        waitFor("both downloads done", () -> store.getDownloads().isEmpty() && flaky.exists() && queued.exists());
        // Both files end with the full 262144 bytes, so the retry completed the broken transfer.
        assertEquals(256 * 1024, flaky.length());
        assertEquals(256 * 1024, queued.length());
        AppHost.idle(700);
        // After the extra idle the completed entries have left the Progress list.
        assertEquals(0, progress.adapter.getItemCount());
    }

    @Test
    public void finishedTabPlaysSharesAndDeletesVideos() throws Exception {
        // Registers MediaStoreStandIn under the media store authority, so the Finished tab's
        // lookups and delete requests reach it.
        MediaStoreStandIn mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Modified times 1000 and 2000 ms make newer.mp4 the more recent file, and the list shows
        // it first.
        File older = finishedDownload(videoDir(), "older.mp4", 1000);
        File newer = finishedDownload(videoDir(), "newer.mp4", 2000);
        mediaStore.scan(older);
        mediaStore.scan(newer);
        // 65000 ms is 1 minute 5 seconds, which the row shows as "01:05".
        ShadowMediaMetadataRetriever.addMetadata(newer.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        Download_Activity downloads = openDownloads();
        ((TabLayout) downloads.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.idle(500);
        RecyclerView list = Download_Activity.resultHandler.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("newer.mp4", text(first, R.id.name));
        assertEquals("01:05", text(first, R.id.duration));
        // 2048 bytes show as "2.00 KB".
        assertEquals("2.00 KB", text(first, R.id.size));

        // tap: the player plays it, with play/pause, seek bar, times and share
        first.performClick();
        PlayVideoActivity player = (PlayVideoActivity) AppHost.next(downloads);
        assertEquals(newer.getPath(), player.getIntent().getStringExtra("pathVideo"));
        assertTrue(player.videoPlayer.isPlaying());
        // Media info for the path lets a separate MediaPlayer prepare, so it can be handed to the
        // player's prepared listener.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(newer.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        MediaPlayer prepared = new MediaPlayer();
        prepared.setDataSource(newer.getPath());
        prepared.prepare();
        shadowOf(player.videoPlayer).setDuration(65000);
        shadowOf(player.videoPlayer).getOnPreparedListener().onPrepared(prepared);
        // The prepared call sets the seek bar's maximum to the duration in ms and shows the
        // duration as text.
        assertEquals(65000, player.seekBar.getMax());
        assertEquals("01:05", player.txt_video_duration.getText().toString());
        // while it plays, the elapsed time follows the player's position, also after a pause
        player.videoPlayer.seekTo(5000);
        AppHost.idle(200);
        assertEquals("00:05", player.txt_current_time.getText().toString());
        player.ivPlayPause.performClick();
        assertFalse(player.videoPlayer.isPlaying());
        player.ivPlayPause.performClick();
        assertTrue(player.videoPlayer.isPlaying());
        player.videoPlayer.seekTo(9000);
        AppHost.idle(200);
        assertEquals("00:09", player.txt_current_time.getText().toString());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(player.seekBar).getOnSeekBarChangeListener();
        // A drag is played as start tracking, set progress, stop tracking; the player seeks to
        // 30000 ms, shown as "00:30".
        drag.onStartTrackingTouch(player.seekBar);
        player.seekBar.setProgress(30000);
        drag.onStopTrackingTouch(player.seekBar);
        AppHost.idle(300);
        assertEquals("00:30", player.txt_current_time.getText().toString());
        assertEquals(30000, player.seekBar.getProgress());
        player.findViewById(R.id.share).performClick();
        assertSharesFile(shadowOf(player).getNextStartedActivity(), newer);

        // the row menu shares, then deletes through the media store's confirmation
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The second row is older.mp4; its menu shares that file through a chooser.
        rowMenu(second, R.id.share);
        assertSharesFile(shadowOf(downloads).getNextStartedActivity(), older);
        rowMenu(second, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        // Delete makes the activity launch the delete request's intent sender with request code
        // 1001.
        assertEquals(1001, shadowOf(downloads).getLastIntentSenderRequest().requestCode);
        // Confirming removes the requested files, then the result the system would send is
        // delivered by hand with the same code.
        mediaStore.confirmDelete();
        downloads.onActivityResult(1001, Activity.RESULT_OK, null);
        AppHost.idle(100);
        assertFalse(older.exists());
        assertEquals(1, Download_Activity.resultHandler.recyclerView.getAdapter().getItemCount());

        // Delete all (the button is shown below Android 11 only) empties the folder and the list
        downloads.deleteAllButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertFalse(newer.exists());
        assertEquals(0, Download_Activity.resultHandler.recyclerView.getAdapter().getItemCount());
        assertEquals("Delete All Video Sucessfully..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheLastFinishedVideoEmptiesTheTab() throws Exception {
        MediaStoreStandIn mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        File only = finishedDownload(videoDir(), "only.mp4", 1000);
        mediaStore.scan(only);
        Download_Activity downloads = openDownloads();
        ((TabLayout) downloads.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.idle(500);
        RecyclerView list = Download_Activity.resultHandler.recyclerView;
        rowMenu(list.findViewHolderForAdapterPosition(0).itemView, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        mediaStore.confirmDelete();
        downloads.onActivityResult(1001, Activity.RESULT_OK, null);
        AppHost.idle(100);
        assertFalse(only.exists());
        // With the last row gone, the tab shows its empty view and no rows.
        assertEquals(View.VISIBLE, Download_Activity.resultHandler.emptyView.getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void imagesTabOpensPagerSharesAndDeletes() throws Exception {
        // Images are only files in the image folder; this tab uses no media store, and delete
        // removes the file directly.
        File older = finishedDownload(imageDir(), "older.png", 1000);
        File newer = finishedDownload(imageDir(), "newer.jpg", 2000);
        Download_Activity downloads = openDownloads();
        ((TabLayout) downloads.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idle(500);
        // The Images list belongs to the DownloadsFragment among the activity's fragments.
        RecyclerView list = downloads.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof DownloadsFragment).map(tab -> ((DownloadsFragment) tab).recyclerView).findFirst().get();
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("newer.jpg", text(first, R.id.name));
        assertEquals("2.00 KB", text(first, R.id.size));

        // tap: the pager opens at that image; share and WhatsApp share it
        first.performClick();
        Img_Open_Activity pager = (Img_Open_Activity) AppHost.next(downloads);
        AppHost.idle(300);
        assertEquals(2, pager.recyclerView.getAdapter().getItemCount());
        assertEquals("newer.jpg", pager.titleText.getText().toString());
        pager.shareVideoButton.performClick();
        assertSharesFile(shadowOf(pager).getNextStartedActivity(), newer);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package with this name lets the pager's button find it, so the send intent
        // is aimed at that package.
        shadowOf(pager.getPackageManager()).installPackage(whatsApp);
        pager.whatsappVideoButton.performClick();
        Intent sent = shadowOf(pager).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/*", sent.getType());
        assertTrue(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/newer.jpg"));

        // the row menu deletes
        rowMenu(list.findViewHolderForAdapterPosition(1).itemView, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertFalse(older.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // The static list left after the delete holds only newer.jpg.
        assertEquals("newer.jpg", DownloadsFragment.datumList.get(0).getTitle());
    }

    private static DownloadAdapter.DownloadViewHolder row(DownloadFragment fragment) {
        return (DownloadAdapter.DownloadViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens a row's menu (its share icon) and picks an item. */
    private static void rowMenu(View row, int item) {
        // The share icon of a row opens a popup menu rather than sharing at once.
        row.findViewById(R.id.share).performClick();
        AppHost.idle(100);
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) {
                // The view passed with each click comes from the adapter for that position.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        AppHost.idle(100);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search for the first ListView under the view, or null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A share is a chooser around ACTION_SEND whose stream URI ends in the file's name.
     */
    private static void assertSharesFile(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.getPath().endsWith("/" + file.getName()));
    }

    /** A file as a finished download leaves it: 2 KB, modified at the given time. */
    private static File finishedDownload(File dir, String name, long modified) throws IOException {
        // Creates the folder first, since the test may be the first to write there.
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[2048]);
        file.setLastModified(modified);
        return file;
    }

    private static File imageDir() {
        Context app = RuntimeEnvironment.getApplication();
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                app.getString(R.string.app_name) + app.getString(R.string.image));
    }

    private static File videoDir() {
        Context app = RuntimeEnvironment.getApplication();
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                app.getString(R.string.app_name) + app.getString(R.string.video));
    }

    /** FileProvider keeps the roots of its first use in a static map, which outlives a test and its storage folder. */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // FileProvider's cache field is private, so reflection reaches it; the map is cleared
        // while holding its own lock.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** From the launcher through the start screen to Main, then Main's downloads button. */
    private static Download_Activity openDownloads() {
        AppHost.prepare();
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Eight seconds of looper time run out the splash timer, so the next activity has started.
        AppHost.idle(8000);
        Activity start = AppHost.next(splash);
        // Permissions are granted before Start is tapped, so the start button can go on to the
        // main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.findViewById(R.id.start_btn).performClick();
        AppHost.idle(2000);
        Activity main = AppHost.next(start);
        // The main screen's downloads button starts Download_Activity, which AppHost.next hands
        // back.
        main.findViewById(R.id.navigation_download).performClick();
        Download_Activity downloads = (Download_Activity) AppHost.next(main);
        AppHost.idle(500);
        return downloads;
    }

    /** Runs the main looper in 10 ms steps, in step with real time, until the condition holds (downloads run on real threads). */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Fails after 20 s of real time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /**
     * The system's media store as far as the Finished tab uses it: a row per scanned file, and the delete request
     * whose confirmation (the system's dialog) deletes the files.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Row id to file path; ids are the count plus one, so scanned files get 1, 2, 3 in order.
         */
        private final Map<Long, String> rows = new ConcurrentHashMap<>();
        /**
         * URIs of the latest delete request, held until the test confirms.
         */
        private final List<Uri> toDelete = new ArrayList<>();

        void scan(File file) {
            rows.put((long) rows.size() + 1, file.getPath());
        }

        void confirmDelete() {
            // Each URI's id must name a scanned row; its row is dropped and its file deleted.
            for (Uri uri : toDelete) {
                new File(rows.remove(ContentUris.parseId(uri))).delete();
            }
            toDelete.clear();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /** Looks a path up (selection "_data=?"). */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the _ID column; the URI, projection, selection and sort are not consulted, and
            // args must hold the path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID});
            for (Map.Entry<Long, String> row : rows.entrySet()) {
                if (row.getValue().equals(args[0])) {
                    cursor.addRow(new Object[]{row.getKey()});
                }
            }
            return cursor;
        }

        /** MediaStore.createDeleteRequest: the request the user is asked to confirm. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Collects the URIs the request carries under "clip_data" and answers with an
            // immutable PendingIntent under "result", which the activity launches for
            // confirmation.
            ClipData uris = extras.getParcelable("clip_data");
            for (int i = 0; i < uris.getItemCount(); i++) {
                toDelete.add(uris.getItemAt(i).getUri());
            }
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("delete_request"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing in these tests inserts, deletes or updates through the provider, so these
            // calls throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
