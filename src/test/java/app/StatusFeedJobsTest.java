/*
 * Tests the video-status feed reached from Main's tile against StatusServer, a local HTTP server
 * that each test starts on a free port. Before each test the server starts and APIClient's static
 * server URLs are pointed at it, and after each test it is stopped. To cause failures, tests stop
 * the server or point a URL elsewhere, then restart it on the remembered port so the stored URLs
 * work again. Helpers open the feed from a fresh Main_Activity, wait for a category tab's list
 * fragment or a laid-out row, read the player's current media URI, and switch the shadow network
 * between Wi-Fi and none.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_AllList;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;

import app.video.list.VideoListFragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import server.StatusServer;

/** The video-status feed from Main's tile, against the server replacement (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class StatusFeedJobsTest {
    /**
     * Kept in a static field so a test can restart the server at the same address that APIClient's
     * URLs already hold.
     */
    private static int port;

    @Before
    public void startServer() throws Exception {
        // Asking for port 0 lets the server take any free port; start returns the one it got.
        port = StatusServer.start(0);
        // The APIClient URLs are static, so each request the app makes goes to this server.
        pointAppAtServer();
    }

    @After
    public void stopServer() {
        StatusServer.stop();
    }

    @Test
    public void tileOpensFeedWithServerCategoriesAndRetryAsksAgainAfterAFailure() throws Exception {
        // With the server down before the feed opens, the first load fails and the no-data layout
        // appears.
        StatusServer.stop();
        VidStatus_Activity feed = openFeed();
        AppHost.waitFor(() -> feed.noDataLayout.getVisibility() == View.VISIBLE);
        // The loading animation is hidden once the failure is shown.
        assertEquals(View.GONE, feed.progressAnimation.getVisibility());

        StatusServer.start(port);
        // The server is back, but with no active network the retry does not load any tabs.
        setOnline(false);
        feed.retryButton.performClick();
        AppHost.idle(1000);
        assertEquals(0, feed.categoryTabLayout.getTabCount());
        feed.onBackPressed();
        assertFalse(feed.isFinishing());

        setOnline(true);
        feed.retryButton.performClick();
        // The server gives four categories, with "Love" in the second tab (index 1).
        AppHost.waitFor(() -> feed.categoryTabLayout.getTabCount() == 4);
        assertEquals("Love", feed.categoryTabLayout.getTabAt(1).getText().toString());
        assertEquals(View.GONE, feed.noDataLayout.getVisibility());
        feed.onBackPressed();
        assertTrue(feed.isFinishing());
    }

    @Test
    public void eachTabListsItsCategoryPageByPageWithThumbnailsAndTheSearchBoxFilters() throws Exception {
        VidStatus_Activity feed = openFeed();
        AppHost.waitFor(() -> feed.categoryTabLayout.getTabCount() == 4);
        // The list for category "1" gets 20 items on its first page.
        VideoListFragment all = tab(feed, "1");
        AppHost.waitFor(() -> all.adapter.getItemCount() == 20);
        ImageView thumbnail = row(all, 0).findViewById(R.id.imageItem);
        // Thumbnails load asynchronously, so this waits for a drawable.
        AppHost.waitFor(() -> thumbnail.getDrawable() != null);

        // a page that fails to load is asked for again on the next scroll to the end
        StatusServer.stop();
        // Scrolling to the last row (19 of 20) asks for the next page.
        all.recyclerView.scrollToPosition(19);
        Dialog loading = VideoListFragment.loadingDialog;
        // The loading dialog was shown and then dismissed, so the request has run and ended.
        AppHost.waitFor(() -> ShadowDialog.getShownDialogs().contains(loading) && !loading.isShowing());
        // A failed page does not advance currentPage.
        assertEquals(1, all.currentPage);
        // so is a page whose token the server refuses
        AtomicBoolean refused = new AtomicBoolean();
        // Port 0 again picks a free port; the handler records that it was called and replies 503
        // with no body (length -1).
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            refused.set(true);
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        refusing.start();
        // Only the token URL points at the refusing server, so the token step is the one that
        // fails.
        APIClient.tokenServer = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/";
        // Scrolling back to the top and down again reaches the end of the list afresh, which asks
        // for the page again.
        all.recyclerView.scrollToPosition(0);
        AppHost.idle(100);
        all.recyclerView.scrollToPosition(19);
        AppHost.waitFor(() -> refused.get() && !loading.isShowing());
        assertEquals(1, all.currentPage);
        refusing.stop(0);
        StatusServer.start(port);
        // The token URL points at the refusing server, so all three URLs are reset, not only the
        // server restarted.
        pointAppAtServer();
        all.recyclerView.scrollToPosition(0);
        AppHost.idle(100);
        all.recyclerView.scrollToPosition(19);
        // The second page adds four items, for 24.
        AppHost.waitFor(() -> all.adapter.getItemCount() == 24);
        all.recyclerView.scrollToPosition(23);
        // Reaching the new end brings no further page, so the page stays 2 and the count stays 24.
        AppHost.idle(1000);
        assertEquals(2, all.currentPage);
        assertEquals(24, all.adapter.getItemCount());

        // Selecting the tab makes its list fragment exist, so tab can find it.
        feed.categoryTabLayout.getTabAt(1).select();
        VideoListFragment love = tab(feed, "2");
        AppHost.waitFor(() -> love.adapter.getItemCount() == 8);
        for (VideoStatus_AllList.Datum video : love.adapter.items) {
            assertEquals("Love", video.getCategory());
        }
        // Lets the tab finish settling before the query is typed.
        AppHost.idle(500);
        // "cup" matches "Two Cups" inside the word and ignoring case, and no other Love title.
        love.searchView.setQuery("cup", false);
        assertEquals(1, love.adapter.getItemCount());
        assertEquals("Two Cups", love.adapter.items.get(0).getTitle());
        // An empty query brings back all eight items.
        love.searchView.setQuery("", false);
        assertEquals(8, love.adapter.getItemCount());
    }

    @Test
    public void tappingAVideoOpensTheFullScreenPlayerThatPlaysPausesSwipesLoadsMoreAndBackLeaves() throws Exception {
        VidStatus_Activity feed = openFeed();
        AppHost.waitFor(() -> feed.categoryTabLayout.getTabCount() == 4);
        VideoListFragment all = tab(feed, "1");
        AppHost.waitFor(() -> all.adapter.getItemCount() == 20);
        row(all, 0).performClick();
        // AppHost.next gives back the player activity that the row click started.
        VidPlay_Act player = (VidPlay_Act) AppHost.next(feed);
        AppHost.idle(100);
        assertEquals(0, player.currentIndex);
        assertEquals(all.adapter.items.get(0).getVideo(), playingUri(player));
        assertTrue(player.player.getPlayWhenReady());

        // Each tap on the layout toggles playWhenReady.
        player.relativeLayout.performClick();
        assertFalse(player.player.getPlayWhenReady());
        player.relativeLayout.performClick();
        assertTrue(player.player.getPlayWhenReady());

        // Scrolling the player's list to position 1 switches both the clip and its title.
        player.recyclerView.scrollToPosition(1);
        AppHost.idle(100);
        assertEquals(1, player.currentIndex);
        assertEquals(all.adapter.items.get(1).getVideo(), playingUri(player));
        assertEquals(all.adapter.items.get(1).getTitle(), player.nameText.getText().toString());
        // the clip plays to its end, then the next one starts
        AppHost.waitFor(() -> {
            // The player can be null between polls, so the looper is idled only when it exists.
            if (player.player != null) {
                // Idling the playback looper on each poll moves playback forward until the clip
                // ends and the next one starts.
                shadowOf(player.player.getPlaybackLooper()).idle();
            }
            return player.currentIndex == 2;
        });

        // Scrolling near the end of the 20 loaded clips makes the player load the next page, for
        // 24.
        player.recyclerView.scrollToPosition(16);
        AppHost.waitFor(() -> player.videoList.size() == 24);
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void downloadSavesIntoTheAppFolderOnceAndSharingDownloadsFirstWhenNeeded() throws Exception {
        VidStatus_Activity feed = openFeed();
        AppHost.waitFor(() -> feed.categoryTabLayout.getTabCount() == 4);
        VideoListFragment all = tab(feed, "1");
        VideoListFragment love = tab(feed, "2");
        AppHost.waitFor(() -> all.adapter.getItemCount() == 20 && love.adapter.getItemCount() == 8);
        // The target folder is public Downloads plus the app_name and video strings joined.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                feed.getString(R.string.app_name) + feed.getString(R.string.video));
        // The first row's video is saved under its title, "Rain Walk.mp4".
        File rainWalk = new File(folder, "Rain Walk.mp4");
        View download = row(all, 0).findViewById(R.id.download);

        // With the server stopped, the first download attempt fails.
        StatusServer.stop();
        download.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppHost.waitFor(() -> !progress.isShowing());
        assertEquals("Video Download Failed...! ", ShadowToast.getTextOfLatestToast());
        assertFalse(rainWalk.exists());
        // After a failure the download button stays available for another try.
        assertEquals(View.VISIBLE, download.getVisibility());

        StatusServer.start(port);
        download.performClick();
        Dialog progress2 = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> !progress2.isShowing());
        assertEquals("Video Download Sucessfully...! ", ShadowToast.getTextOfLatestToast());
        // The saved file's length must equal the size that the feed gives for the item.
        assertEquals(all.adapter.items.get(0).getSize(), rainWalk.length());
        // Once saved, the row hides its download button.
        assertEquals(View.INVISIBLE, download.getVisibility());
        // the Love tab still offers the same video, bound before it was saved
        row(love, 0).findViewById(R.id.download).performClick();
        // This row was bound before the file existed, so the refusal comes from the click handler
        // itself.
        assertEquals("Already Downloaded Exist...", ShadowToast.getTextOfLatestToast());

        row(all, 0).performClick();
        VidPlay_Act player = (VidPlay_Act) AppHost.next(feed);
        AppHost.idle(100);
        // The player shows no download button for a video that is already saved.
        assertEquals(View.GONE, player.downloadButton.getVisibility());
        player.shareButton.performClick();
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing a saved video sends a file Uri to the saved copy, wrapped in the started
        // intent's EXTRA_INTENT.
        assertEquals(Uri.fromFile(rainWalk), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Installing a package named com.whatsapp gives the WhatsApp button a target.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        // Moves to item 1, which is not saved yet, so sharing has to download it first.
        player.recyclerView.scrollToPosition(1);
        AppHost.idle(100);
        player.whatsappButton.performClick();
        // The download runs before the intent starts, so this waits for the intent.
        AppHost.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent sent = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(player.getPackageName() + ".provider", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The share downloaded the whole file under its title, "Sunset Call.mp4".
        assertEquals(all.adapter.items.get(1).getSize(), new File(folder, "Sunset Call.mp4").length());
    }

    /** The row of the list at that position, once laid out. */
    private static View row(VideoListFragment list, int position) {
        // findViewHolderForAdapterPosition returns null until the row is bound, so this waits for
        // it.
        AppHost.waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String playingUri(VidPlay_Act player) {
        return player.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** The list of the category tab whose index the server gave, once its page exists. */
    private static VideoListFragment tab(VidStatus_Activity feed, String categoryIndex) {
        // A one-element array lets the lambda hand back its result, since a lambda can capture
        // only effectively final locals.
        VideoListFragment[] found = new VideoListFragment[1];
        AppHost.waitFor(() -> {
            for (Fragment fragment : feed.getSupportFragmentManager().getFragments()) {
                // categoryId is compared as a string; if several fragments match, the last one
                // found is used.
                if (fragment instanceof VideoListFragment && categoryIndex.equals(((VideoListFragment) fragment).categoryId)) {
                    found[0] = (VideoListFragment) fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void pointAppAtServer() {
        APIClient.appServer = StatusServer.baseUrl();
        APIClient.clientServer = StatusServer.baseUrl();
        APIClient.tokenServer = StatusServer.baseUrl();
    }

    /** Main's "Video status" tile, from the app's main screen. */
    private static VidStatus_Activity openFeed() throws Exception {
        // Prepares the host and its external storage folders before Main_Activity is built.
        AppHost.prepare();
        AppHost.publicFoldersInExternalStorage();
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        // Main's video-status tile starts the feed activity.
        main.findViewById(R.id.video_status).performClick();
        Activity next = AppHost.next(main);
        assertTrue(next instanceof VidStatus_Activity);
        return (VidStatus_Activity) next;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online sets a connected Wi-Fi NetworkInfo; offline sets no active network at all.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
