/*
 * Drives the settings screen from the main screen's settings button and checks what each control
 * stores and what the download service then does. Each test opens Main_Activity through AppHost,
 * clicks views on Setting_Activity, and reads results back through SettingsStore, AppSettings, the
 * databases, the notification manager or the intents the screen starts. Dialog buttons are pressed
 * only after idling the looper, and saved state is checked by finishing the screen and opening a
 * new one. Downloads are stored against a loopback port with no listener, so any transfer the
 * service starts ends at once.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Activity.Setting_Activity;
import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Service.DownloadService;
import com.drasavik.frremp4videodownloader.WebApplication;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import app.bookmark.BookmarkDatabase;
import app.bookmark.BookmarkEntry;
import app.history.HistoryDatabase;

import app.util.SettingsStore;
import app.video.downloader.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * The Robolectric application, shared by each test for building stores and getting system
     * services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsOpenOnFirstLaunchWithDefaults() {
        // First launch means nothing is stored yet, so every switch shows its default.
        Activity settings = openSettings(AppHost.openMain());
        assertTrue(settings instanceof Setting_Activity);
        assertTrue(checked(settings, R.id.switch_downloading));
        assertTrue(checked(settings, R.id.switch_mobile));
        assertFalse(checked(settings, R.id.switch_download_limit));
        assertFalse(checked(settings, R.id.switch_block));
        // The maximum-download chooser stays hidden while the limit switch is off.
        assertEquals(View.GONE, settings.findViewById(R.id.choose_max_download).getVisibility());
    }

    @Test
    public void switchesAndLimitPersistAcrossReopening() {
        Main_Activity main = AppHost.openMain();
        Activity settings = openSettings(main);
        for (int id : new int[]{R.id.switch_block, R.id.switch_queue, R.id.switch_sheet, R.id.switch_download_limit}) {
            settings.findViewById(id).performClick();
        }
        assertEquals(View.VISIBLE, settings.findViewById(R.id.choose_max_download).getVisibility());
        settings.findViewById(R.id.set_maximum_download).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = picker.getListView();
        assertEquals(6, choices.getCount());
        assertEquals(5, choices.getCheckedItemPosition());
        choices.performItemClick(null, 0, 0);
        // Lets the dialog's click handler save the choice before the screen finishes.
        AppHost.idle(100);
        settings.finish();

        // A new activity instance has only stored state to show, so this proves the values were
        // saved.
        settings = openSettings(main);
        for (int id : new int[]{R.id.switch_block, R.id.switch_queue, R.id.switch_sheet, R.id.switch_download_limit}) {
            assertTrue(checked(settings, id));
        }
        assertEquals("1", ((TextView) settings.findViewById(R.id.set_maximum_download)).getText().toString());
        // the service queues (pause state 4) a download past the limit
        new AppSettings(app).saveDownload(7, download(7), false);
        Download_Modal next = download(0);
        WebApplication.getInstance().downloadService.startDownload(next, false);
        assertEquals(4, new AppSettings(app).getDownloadById(next.getDownloadId()).getIsInPause());
        // Stops any transfer the downloader library still has under way, so it does not carry on
        // after the assertion.
        FileDownloader.getImpl().pauseAll();
        // turning the limit off gives the maximum back
        settings.findViewById(R.id.switch_download_limit).performClick();
        assertEquals(6, new SettingsStore(app).loadSettings().getMaximumDownload());
    }

    @Test
    public void notificationSwitchOffCancelsTheStoredDownloadsNotifications() {
        Main_Activity main = AppHost.openMain();
        DownloadService service = WebApplication.getInstance().downloadService;
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Two stored downloads, each with a progress notification keyed by its download id.
        for (int id : new int[]{7, 8}) {
            new AppSettings(app).saveDownload(id, download(id), false);
            service.updateProgressNotification("clip" + id + ".mp4", id, 10, 100, 0);
        }
        // One notification per id, so two in all.
        assertEquals(2, shadowOf(notifications).size());
        Activity settings = openSettings(main);
        settings.findViewById(R.id.switch_downloading).performClick();
        // Turning the switch off removes both notifications at once.
        assertEquals(0, shadowOf(notifications).size());
        // off: the service posts no progress any more
        service.updateProgressNotification("clip7.mp4", 7, 20, 100, 1);
        assertEquals(0, shadowOf(notifications).size());
        settings.finish();
        // A freshly opened screen still shows the switch off, so the choice was stored.
        assertFalse(checked(openSettings(main), R.id.switch_downloading));
    }

    @Test
    public void mobileDataOffAsksBeforePausingRunningDownloads() {
        Main_Activity main = AppHost.openMain();
        Activity settings = openSettings(main);
        SettingsStore store = new SettingsStore(app);
        // with nothing running it is saved at once
        settings.findViewById(R.id.switch_mobile).performClick();
        assertFalse(store.loadSettings().isMobile());
        settings.findViewById(R.id.switch_mobile).performClick();
        assertTrue(store.loadSettings().isMobile());

        AppSettings downloads = new AppSettings(app);
        // With two stored downloads, turning mobile data off now needs confirmation.
        downloads.saveDownload(7, download(7), false);
        downloads.saveDownload(8, download(8), false);
        settings.findViewById(R.id.switch_mobile).performClick();
        // Cancelling leaves the switch on and both stored downloads in place.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(checked(settings, R.id.switch_mobile));
        assertEquals(2, downloads.getDownloadCount());
        settings.findViewById(R.id.switch_mobile).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // Gives the confirmed action time to pause and remove the downloads.
        AppHost.idle(1000);
        assertEquals(0, downloads.getDownloadCount());
        assertFalse(store.loadSettings().isMobile());
        assertFalse(checked(settings, R.id.switch_mobile));
        // the service refuses a new download over mobile data (Robolectric's network is mobile data)
        WebApplication.getInstance().downloadService.addDownloadData(closedPortUrl(), "", "new.mp4", new File(app.getFilesDir(), "new.mp4").getPath());
        assertEquals(2, downloads.getDownloads().size());
    }

    @Test
    public void clearActionsEmptyTheirStoresAndLinksOpenTheirIntents() throws Exception {
        Main_Activity main = AppHost.openMain();
        File cached = new File(app.getCacheDir(), "pages/page.tmp");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        BookmarkEntry bookmark = new BookmarkEntry();
        bookmark.title = "Page";
        bookmark.link = "https://example.com/";
        new BookmarkDatabase(app).saveVisitedPage(bookmark);
        ContentValues visit = new ContentValues();
        visit.put("link", "https://example.com/");
        // History is written straight into the "visited_pages" table, bypassing any helper.
        new HistoryDatabase(app).database.insert("visited_pages", null, visit);

        Activity settings = openSettings(main);
        settings.findViewById(R.id.clr_cache).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, app.getCacheDir().list().length);
        settings.findViewById(R.id.bookmark_clear).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, DatabaseUtils.queryNumEntries(new BookmarkDatabase(app).database, "visited_pages1"));
        settings.findViewById(R.id.history_clear).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, DatabaseUtils.queryNumEntries(new HistoryDatabase(app).database, "visited_pages"));

        settings.findViewById(R.id.settings_rateus).performClick();
        // Rate-us opens a market link built from the app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.settings_share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        // The share button starts an intent that carries the ACTION_SEND intent in its
        // EXTRA_INTENT, as a chooser does.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        settings.findViewById(R.id.settings_policy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the scheme of the policy link is checked.
        assertTrue(policy.getDataString().startsWith("https://"));
    }

    /** Presses a button of the dialog shown last, once shown (some set their buttons up in onShow). */
    static void press(int button) {
        // Idling first lets the dialog be shown, so its buttons exist when getButton runs.
        AppHost.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling again lets the work started by the click finish before the caller asserts.
        AppHost.idle(100);
    }

    /** A running download as the service stores it. */
    private Download_Modal download(int id) {
        // The name and file path both use the id, for example clip7.mp4 under the app's files
        // folder.
        Download_Modal modal = new Download_Modal(0, "clip" + id + ".mp4", "", closedPortUrl(), 0, 0d, 0d, 0, 0, 0, 0,
                new File(app.getFilesDir(), "clip" + id + ".mp4").getPath(), "1");
        // The id is the key that saveDownload and getDownloadById use.
        modal.setDownloadId(id);
        return modal;
    }

    /** A loopback address nothing listens on: a download started there fails at once. */
    private static String closedPortUrl() {
        // Port 0 lets the system pick a free port; try-with-resources closes the socket before the
        // URL is used, so nothing listens there.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/clip.mp4";
        } catch (IOException e) {
            // Turns the checked exception into an unchecked one so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static Activity openSettings(Main_Activity main) {
        // Main's settings button starts the settings screen.
        main.findViewById(R.id.settings).performClick();
        // AppHost.next gives back the activity the click started; idling then lets that screen set
        // up its views.
        Activity settings = AppHost.next(main);
        AppHost.idle(500);
        return settings;
    }

    private static boolean checked(Activity activity, int id) {
        // Fails with ClassCastException if the id is not a SwitchCompat.
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }
}
