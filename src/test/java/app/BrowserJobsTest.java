/*
 * Runs the browser's jobs from the app's start against a JDK HttpServer on a free local port,
 * which serves HTML pages, a JSON player config and pseudo-random video bytes. The test plays the
 * WebView's side by calling the client's callbacks and the JavaScript result callback itself, then
 * advances the main looper in small real-time steps while download threads fetch from the server.
 * Expected file contents are rebuilt with the same seeded generator the server uses, so a
 * byte-for-byte comparison needs no stored data. The static player address is redirected to the
 * server for the config test and restored after every test.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.adapter.VideoListAdapter;
import app.dialog.DownloadDialog;
import app.download.ui.BrowserFragment;
import core.storage.util.StorageUtils;

/**
 * The browser jobs of issue 9 from the app's start: the WebView's part (page start, loaded resources, page end, the
 * page's HTML) is played by the test, with pages, a Vimeo config and video bytes served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {
    /**
     * Byte length of each media file the server can serve, keyed by the name after /media/; the
     * same map gives the expected file lengths and the sizes the quality rows show.
     */
    private static final Map<String, Integer> SIZES = new HashMap<>();

    static {
        SIZES.put("clip.mp4", 256 * 1024);
        SIZES.put("next.mp4", 32 * 1024);
        SIZES.put("stream.mp4", 64 * 1024);
        SIZES.put("moved.mp4", 1024);
        SIZES.put("film.wmv", 1024);
        SIZES.put("v360.mp4", 100_000);
        SIZES.put("v720.mp4", 250_000);
    }

    /**
     * Started before and stopped after every test; base is its root URL, built only once the port
     * is known.
     */
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so parallel or repeated runs never collide.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            String type = "text/html";
            // Paths under /media/ answer with video bytes: "/media/clip.mp4" serves the 262144
            // bytes of clip.mp4.
            if (path.startsWith("/media/")) {
                body = video(path.substring(7));
                type = "video/mp4";
            } else if (path.equals("/video/4711/config")) {
                // The config a player page loads: a title with a colon and two progressive
                // qualities whose URLs point back at this server.
                body = ("{\"video\":{\"title\":\"Clip: of the week\"},\"request\":{\"files\":{\"progressive\":["
                        + "{\"quality\":\"360p\",\"url\":\"" + base + "/media/v360.mp4\"},"
                        + "{\"quality\":\"720p\",\"url\":\"" + base + "/media/v720.mp4\"}]}}}").getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (path.equals("/page.html")) {
                body = ("<html><head><title>Clip page</title></head><body><video src=\"" + base + "/media/clip.mp4\"></video></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                // Any other path, such as /stream.html or /next.html, is a page whose og:video
                // meta tag declares stream.mp4.
                body = ("<html><head><title>Stream &amp; more</title><meta property=\"og:video\" content=\"" + base
                        + "/media/stream.mp4\"></head><body></body></html>").getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().add("Content-Type", type);
            // A HEAD request gets the body's length but no body; length -1 in sendResponseHeaders
            // tells the server to send none.
            if (ex.getRequestMethod().equals("HEAD")) {
                ex.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
                if (path.equals("/media/moved.mp4")) {
                    // Only moved.mp4 names another address, clip.mp4 with a byte-range query,
                    // which is why the moved video is listed as clip.mp4.
                    ex.getResponseHeaders().add("Location", base + "/media/clip.mp4?part=1&bytestart=0");
                }
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            // byte ranges as web servers answer them: FileDownloader learns the size from Content-Range
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = 0;
            int to = body.length - 1;
            // "bytes=0-" splits to ["0", ""], so from is 0 and to stays at the last byte; for
            // clip.mp4 the header reads "bytes 0-262143/262144".
            if (range != null && range.startsWith("bytes=")) {
                String[] bounds = range.substring(6).split("-", -1);
                from = Integer.parseInt(bounds[0]);
                to = bounds[1].isEmpty() ? to : Math.min(to, Integer.parseInt(bounds[1]));
                ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            }
            // Any Range header gets 206, otherwise 200; the fixed length is the count of bytes
            // from from to to inclusive.
            ex.sendResponseHeaders(range != null ? 206 : 200, to + 1 - from);
            try (OutputStream out = ex.getResponseBody()) {
                // Writes in 8 KB slices; clip.mp4's 32 slices with a 60 ms pause each take close
                // to two seconds.
                for (int off = from; off <= to; off += 8192) {
                    out.write(body, off, Math.min(8192, to + 1 - off));
                    // the clip arrives over about two seconds, so its progress shows
                    if (path.endsWith("clip.mp4")) {
                        out.flush();
                        Thread.sleep(60);
                    }
                }
            } catch (Exception clientWentAway) {
                // the download was paused or cleared
            }
        });
        // A cached pool lets a slow clip transfer, a HEAD probe and a config fetch be answered at
        // the same time.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Puts back the player address that the config test points at this server.
        BrowserFragment.vimeoPlayer = "https://player.vimeo.com/video/";
    }

    /** Job 1: a shortcut opens the browser on its site; reload on error, the overflow menu, back, forward, home. */
    @Test
    public void shortcutOpensBrowserWithNavigationAndMenu() throws Exception {
        Main_Activity main = startMain();
        BrowserFragment browser = openBrowser(main, R.id.dailymotion);
        WebView web = BrowserFragment.webView;
        assertEquals("https://www.dailymotion.com/", web.getUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A failed host lookup on the current page must show the error view; the reload button
        // then reloads once, hides the error and shows loading.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", web.getUrl());
        assertEquals(View.VISIBLE, browser.errorView.getVisibility());
        browser.getView().findViewById(R.id.browser_reload).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, browser.errorView.getVisibility());
        assertEquals(View.VISIBLE, browser.loadingView.getVisibility());

        // Each visit enters the history, which the later back and forward taps move through.
        visit(web, base + "/page.html");
        menu(browser, R.id.brcopy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the page URL on the clipboard and confirms with a toast.
        assertEquals(base + "/page.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.browser_link_copied), ShadowToast.getTextOfLatestToast());
        menu(browser, R.id.brshare);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the page URL as the last line of the text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + base + "/page.html"));
        menu(browser, R.id.rateapp);
        // Rate opens the store page of this app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        menu(browser, R.id.shareapp);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=" + main.getPackageName()));
        // Both list screens open from the menu, and the back key removes each fragment and leaves
        // the browser showing.
        for (String screen : new String[]{"Bookmark", "History"}) {
            menu(browser, screen.equals("Bookmark") ? R.id.brbookmark : R.id.brhistory);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(screen);
            assertTrue(screen, shown != null && shown.isVisible());
            main.onBackPressed();
            AppHost.idle(300);
            assertNull(main.getSupportFragmentManager().findFragmentByTag(screen));
            assertTrue(browser.isVisible());
        }

        visit(web, base + "/stream.html");
        // Back and forward step between the two visited pages.
        main.findViewById(R.id.navigation_back).performClick();
        assertEquals(base + "/page.html", web.getUrl());
        main.findViewById(R.id.navigation_forward).performClick();
        assertEquals(base + "/stream.html", web.getUrl());
        // Home removes the Browser fragment and clears the static WebView reference.
        main.findViewById(R.id.navigation_home).performClick();
        AppHost.idle(300);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Browser"));
        assertNull(BrowserFragment.webView);
    }

    /**
     * Job 2: a video resource the page loads shows in the found-video list with its thumbnail; renamed there, its
     * download icon downloads it through DownloadService and FileDownloader into Downloads/<app_name><video>/ with
     * progress and completion notifications and a media scan.
     */
    @Test
    public void foundVideoDownloadsWithNotificationsAndScan() throws Exception {
        Main_Activity main = startMain();
        BrowserFragment browser = openBrowser(main, R.id.dailymotion);
        WebView web = BrowserFragment.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        String clip = base + "/media/clip.mp4";
        // the platform's decoder: the frame the thumbnail task takes from the video
        ShadowMediaMetadataRetriever.addFrame(clip, 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));

        client.onPageStarted(web, base + "/page.html", null);
        // The stylesheet is also a loaded resource, but only the clip counts, so exactly one item
        // is found.
        client.onLoadResource(web, base + "/style.css");
        client.onLoadResource(web, clip);
        idleUntil("video found", () -> browser.items.size() == 1);
        client.onPageFinished(web, base + "/page.html");
        // An activated download button shows that at least one video was found on the page.
        assertTrue(browser.downloadButton.isActivated());

        browser.downloadButton.performClick();
        RecyclerView list = browser.getView().findViewById(R.id.browser_video_list);
        // The thumbnail is named after the video's name without its extension: clip.mp4 gives
        // clip.jpeg.
        File thumbnail = new File(StorageUtils.getThumbnailDir(main), "clip.jpeg");
        // The row's progress bar is hidden once the thumbnail is loaded, so all three conditions
        // together mean the row is complete.
        idleUntil("thumbnail", () -> list.getChildCount() == 1 && thumbnail.exists()
                && ((VideoListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).progressBar.getVisibility() == View.GONE);
        VideoListAdapter.ViewHolder row = (VideoListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.thumbnail.getVisibility());
        assertEquals("clip", row.nameInput.getText().toString());
        // The name typed in the row becomes the file name, with the video's extension added: "my
        // clip" gives "my clip.mp4".
        row.nameInput.setText("my clip");
        row.doneIcon.performClick();
        // Tapping the done icon starts the download and hides the found-video list.
        assertEquals(View.GONE, browser.videoListView.getVisibility());

        File file = new File(videoFolder(main), "my clip.mp4");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda record a progress notification seen on any poll,
        // since the completion notification may replace it later.
        boolean[] progressShown = {false};
        idleUntil("download completed", () -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
                progressShown[0] |= text != null && text.toString().matches("Downloading \\d+%");
            }
            // The file is done when it has all 262144 bytes and the media scanner was given its
            // path.
            return file.length() == SIZES.get("clip.mp4") && ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath());
        });
        // The same seed regenerates the bytes the server sent, so equal arrays mean an intact
        // transfer.
        assertArrayEquals(video("clip.mp4"), Files.readAllBytes(file.toPath()));
        assertTrue(progressShown[0]);
        idleUntil("completion notification", () -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n ->
                "my clip.mp4".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                        && main.getString(R.string.downloadcomp).equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));

        // the started download hid the button; a video found on the next page shows it again and downloads from it
        assertEquals(View.GONE, browser.downloadButton.getVisibility());
        // A new page start with a new video must show the download button again, with only this
        // page's video in the list.
        client.onPageStarted(web, base + "/next.html", null);
        client.onLoadResource(web, base + "/media/next.mp4");
        idleUntil("next video found", () -> browser.items.size() == 1 && browser.downloadButton.getVisibility() == View.VISIBLE);
        browser.downloadButton.performClick();
        idleUntil("next row", () -> list.findViewHolderForAdapterPosition(0) != null && "next".equals(
                ((VideoListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).nameInput.getText().toString()));
        ((VideoListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).doneIcon.performClick();
        File next = new File(videoFolder(main), "next.mp4");
        idleUntil("next video downloaded", () -> next.length() == SIZES.get("next.mp4"));
    }

    /**
     * Job 2, found videos of other forms: a probe that names a byte range of another address is listed under that
     * address's name; a type the list cannot download is answered with the state message.
     */
    @Test
    public void movedVideoIsListedAndAnUnsupportedTypeIsRefused() throws Exception {
        Main_Activity main = startMain();
        BrowserFragment browser = openBrowser(main, R.id.dailymotion);
        WebView web = BrowserFragment.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, base + "/page.html", null);
        // moved.mp4's HEAD answer names clip.mp4 as its address, and film.wmv is listed under its
        // own name.
        client.onLoadResource(web, base + "/media/moved.mp4");
        client.onLoadResource(web, base + "/media/film.wmv");
        idleUntil("both videos found", () -> browser.items.size() == 2);
        List<String> names = Arrays.asList(browser.items.get(0).getName(), browser.items.get(1).getName());
        // The names are checked as a set, since the two probes may finish in either order.
        assertTrue(names.toString(), names.contains("clip.mp4") && names.contains("film.wmv"));

        browser.downloadButton.performClick();
        RecyclerView list = browser.getView().findViewById(R.id.browser_video_list);
        idleUntil("rows", () -> list.findViewHolderForAdapterPosition(1) != null);
        ((VideoListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(names.indexOf("film.wmv"))).doneIcon.performClick();
        // The toast carries the browser_state_exists message, and no file may appear for the
        // refused type.
        assertEquals(main.getString(R.string.browser_state_exists), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(videoFolder(main), "film.wmv").exists());
    }

    /** Job 2, auto-download: a stream link the page's HTML declares is downloaded at once (DownloadLinkHandler). */
    @Test
    public void declaredStreamLinkDownloadsAtOnce() throws Exception {
        Main_Activity main = startMain();
        BrowserFragment browser = openBrowser(main, R.id.dailymotion);
        WebView web = BrowserFragment.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.onPageStarted(web, base + "/stream.html", null);
        client.onPageFinished(web, base + "/stream.html");
        // On page finish the fragment asks the WebView for the document's outer HTML, which the
        // shadow records with its callback.
        assertEquals("document.documentElement.outerHTML", shadowOf(web).getLastEvaluatedJavascript());
        // the WebView hands the page's HTML over as a JSON string
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(fetch(base + "/stream.html")));
        File file = new File(videoFolder(main), "stream.mp4");
        // The declared og:video link downloads without any tap, and it is the only entry in the
        // found list.
        idleUntil("stream downloaded", () -> file.length() == SIZES.get("stream.mp4"));
        assertArrayEquals(video("stream.mp4"), Files.readAllBytes(file.toPath()));
        assertEquals(1, browser.items.size());
        assertEquals("stream.mp4", browser.items.get(0).getName());
    }

    /** Job 3: a Vimeo page's config opens the download dialog, one row per quality with its size; a row downloads it. */
    @Test
    public void vimeoConfigOffersQualitiesAndDownloadsOne() throws Exception {
        // Must be set before the browser starts, so the config request for a video page goes to
        // this server.
        BrowserFragment.vimeoPlayer = base + "/video/";
        Main_Activity main = startMain();
        BrowserFragment browser = openBrowser(main, R.id.vimeo);
        WebView web = BrowserFragment.webView;
        assertEquals("https://vimeo.com/", web.getUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // the user opens a video page of the site
        client.onPageStarted(web, "https://vimeo.com/4711", null);
        // Finishing a page under a video path shows a progress dialog while the config loads.
        client.onPageFinished(web, "https://vimeo.com/4711");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog must be gone once the download dialog replaces it.
        idleUntil("download dialog", () -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        assertFalse(progress.isShowing());
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        // The title "Clip: of the week" loses its colon and gains the .mp4 extension, giving "Clip
        // of the week.mp4".
        assertEquals("Clip of the week.mp4", dialog.nameView.getText().toString());
        RecyclerView rows = dialog.dialogView.findViewById(R.id.recyclerView);
        // Each row pairs a quality with the size the server gives that file: 100000 bytes for 360p
        // and 250000 bytes for 720p, formatted for this context.
        List<String> expected = Arrays.asList("360p", Formatter.formatShortFileSize(main, 100_000), "720p", Formatter.formatShortFileSize(main, 250_000));
        idleUntil("rows with sizes", () -> rows.getChildCount() == 2 && expected.equals(Arrays.asList(
                text(rows.getChildAt(0), R.id.text_quality), text(rows.getChildAt(0), R.id.text_size),
                text(rows.getChildAt(1), R.id.text_quality), text(rows.getChildAt(1), R.id.text_size))));
        // The second row is 720p; its download button closes the dialog and writes 250000 bytes
        // under the dialog's name.
        rows.getChildAt(1).findViewById(R.id.btn_download).performClick();
        assertFalse(dialog.isShowing());
        File file = new File(videoFolder(main), "Clip of the week.mp4");
        idleUntil("720p downloaded", () -> file.length() == SIZES.get("v720.mp4"));
        assertArrayEquals(video("v720.mp4"), Files.readAllBytes(file.toPath()));
        assertTrue(browser.isVisible());
    }

    /** From the launcher: the splash timer, Start with the storage permission granted, the main screen. */
    private static Main_Activity startMain() {
        Main_Activity main = AppHost.openMain();
        AppHost.idle(500);
        return main;
    }

    private static BrowserFragment openBrowser(Main_Activity main, int shortcut) {
        // Clicks the given shortcut and idles, then requires a visible fragment tagged Browser.
        main.findViewById(shortcut).performClick();
        AppHost.idle(500);
        BrowserFragment browser = (BrowserFragment) main.getSupportFragmentManager().findFragmentByTag("Browser");
        assertNotNull(browser);
        assertTrue(browser.isVisible());
        return browser;
    }

    /** A page the WebView goes to: into its history, then the page callbacks. */
    private static void visit(WebView web, String url) {
        ShadowWebView shadow = shadowOf(web);
        // Pushing the URL into the shadow's history is what lets navigation back and forward find
        // it.
        shadow.pushEntryToHistory(url);
        shadow.getWebViewClient().onPageStarted(web, url, null);
        shadow.getWebViewClient().onPageFinished(web, url);
    }

    /** Opens the browser's overflow menu and taps the item with this id. */
    private static void menu(BrowserFragment browser, int itemId) {
        browser.getView().findViewById(R.id.browser_menu).performClick();
        AppHost.idle(100);
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // Clicks the first item with this id and returns; no match fails the test naming
                // the missing id.
                list.performItemClick(list.getChildAt(i), i, i);
                AppHost.idle(300);
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search for the first ListView under the view, or null if there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Downloads/<app_name><video>, with the two strings joined with no separator, as the folder
     * videos are saved into.
     */
    private static File videoFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name) + context.getString(R.string.video));
    }

    /** Runs the main looper's clock while the server, FileDownloader and the app's threads work. */
    private static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Fails after 30 s; each round advances the main looper's clock by 10 ms and sleeps 5 ms
        // so server and download threads keep working.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    private static byte[] video(String name) {
        // Seeding with the name's hash gives the same bytes on every call, in the server and in
        // the assertions alike.
        byte[] bytes = new byte[SIZES.get(name)];
        new Random(name.hashCode()).nextBytes(bytes);
        return bytes;
    }

    private static String fetch(String url) throws Exception {
        // Reads the page as the server serves it, as the WebView would have loaded it.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
