/*
 * Robolectric tests for the AppSettings download table and its running count, SettingsStore
 * defaults and persistence, the Room tab DAO on an in-memory database, and MediaUtils extension
 * rules. Each test builds its objects from the Robolectric application.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import com.drasavik.frremp4videodownloader.Modals.Download_Modal;
import com.drasavik.frremp4videodownloader.Modals.Setting_Modal;
import com.drasavik.frremp4videodownloader.Tab.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.db.TabDao;
import app.db.TabDaoImpl;
import app.db.TabModel;
import app.util.MediaUtils;
import app.util.SettingsStore;
import app.video.downloader.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void downloadStoreSavesReadsBackAndCountsRunningDownloads() {
        AppSettings store = new AppSettings(context);
        // The file name and local path given here are what the checks below read back.
        Download_Modal modal = new Download_Modal(0, "clip.mp4", "", "http://127.0.0.1/clip.mp4", 0, 0d, 0d, 0, 0, 0, 0, "/sdcard/clip.mp4", "1");
        modal.setDownloadId(7);
        store.saveDownload(7, modal, false);
        // A row counts as running while it has a download id, is unpaused and is below 100
        // percent; the steps below change these and expect the count to drop to 0.
        assertEquals(1, store.getDownloadCount());
        // canDownload is expected to refuse a name already in the store and allow any other.
        assertFalse(store.canDownload("clip.mp4"));
        assertTrue(store.canDownload("other.mp4"));

        // an update (addInDB) rewrites the same row, found again by its task id
        Download_Modal stored = store.getDownloadById(7);
        stored.setCurrentSize(512);
        stored.setTotalSize(1024);
        stored.setProgress(50);
        store.saveDownload(7, stored, true);
        List<Download_Modal> all = store.getDownloads();
        assertEquals(1, all.size());
        // Saving with the update flag rewrote the row instead of adding one, and the path from the
        // first save survived.
        assertEquals(512d, all.get(0).getCurrentSize(), 0);
        assertEquals("/sdcard/clip.mp4", all.get(0).getLocalFilePath());

        // paused and finished rows are not running
        stored.setIsInPause(1);
        store.saveDownload(7, stored, true);
        assertEquals(0, store.getDownloadCount());
        stored.setIsInPause(0);
        // With the download id cleared, getDownloadById(7) below finds nothing, although 7 is
        // still the key passed to saveDownload.
        stored.setDownloadId(0);
        stored.setProgress(100);
        store.saveDownload(7, stored, true);
        assertEquals(0, store.getDownloadCount());
        assertNull(store.getDownloadById(7));
    }

    @Test
    public void settingsStoreHandsBackDefaultsThenWhatWasSaved() {
        SettingsStore store = new SettingsStore(context);
        Setting_Modal defaults = store.loadSettings();
        // With nothing saved yet, the store is expected to give these defaults.
        assertEquals(6, defaults.getMaximumDownload());
        assertTrue(defaults.isDownloadingNotification());
        assertFalse(defaults.isDownloadLimit());

        defaults.setMaximumDownload(2);
        defaults.setMobile(false);
        store.saveSettings(defaults);
        // A second SettingsStore instance shows the values were persisted, not just held in the
        // first object.
        Setting_Modal loaded = new SettingsStore(context).loadSettings();
        assertEquals(2, loaded.getMaximumDownload());
        assertFalse(loaded.isMobile());
    }

    @Test
    public void tabDaoInsertsRenamesAndDeletesTabs() {
        // Room refuses main-thread queries unless allowed, and this test calls the DAO on that
        // thread.
        AppDatabase db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        // Cast to the generated implementation to reach its insertAdapter, which returns the new
        // row id.
        TabDaoImpl dao = (TabDaoImpl) db.getAppDao();
        TabModel tab = new TabModel();
        tab.title = "Home";
        tab.url = "about:blank";
        // The row id is written back so rename and delete address the stored row.
        tab.id = (int) dao.insertAdapter.insertAndReturnId(tab);
        assertEquals(1, dao.getCount());

        tab.title = "Renamed";
        TabDao tabDao = dao;
        tabDao.renameTab(tab);
        // A raw query reads the stored title, so the check does not rest on the edited tab object.
        try (Cursor c = db.query("SELECT title FROM TabModel WHERE id = ?", new Object[]{tab.id})) {
            assertTrue(c.moveToFirst());
            assertEquals("Renamed", c.getString(0));
        }
        tabDao.deleteTab(tab);
        assertEquals(0, tabDao.getCount());
        db.close();
    }

    @Test
    public void mediaUtilsExtensionRules() {
        assertTrue(MediaUtils.isVideoFile("CLIP.MP4"));
        assertFalse(MediaUtils.isVideoFile("song.mp3"));
        // first match wins, in the order 3gp, mp4, ...
        assertEquals(".3gp", MediaUtils.getVideoExtension("a.3gp?x=.mp4"));
        assertEquals(".mp4", MediaUtils.getVideoExtension("https://host/v.mp4?token=1"));
        assertEquals(".m4a", MediaUtils.getVideoExtension("a.mpeg"));
        assertEquals("novideo", MediaUtils.getVideoExtension("page.html"));
    }
}
