package app.download.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Modals.Video_Item;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.WebApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONTokener;

import app.adapter.VideoListAdapter;
import app.bookmark.BookmarkDatabase;
import app.bookmark.BookmarkEntry;
import app.glide.GlideAdsRequests;
import app.history.HistoryDatabase;
import app.util.MediaUtils;
import app.video.download.link.LinkDetector;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The in-app browser. Its WebView opens homeUrl; every loaded page and resource is searched for
 * videos, which are listed under the download button. Visited pages go into the history and the
 * bookmark button saves the page for the bookmarks screen.
 */
public class BrowserFragment extends Fragment implements VideoListAdapter.AdapterCallback {
    /**
     * Set by Main_Activity.openBrowser just before the fragment is created.
     */
    public static String homeUrl;
    /**
     * Static and shared by every browser fragment; onDestroyView clears it only when it belongs to
     * the view being destroyed.
     */
    public static WebView webView;
    /**
     * Root view of the browser, captured as the tab thumbnail.
     */
    public static View contentView;
    /**
     * Link of the page bookmarked last.
     */
    public static String savedText;
    /**
     * One client for the Vimeo config and the resource probes, so they share its connection pool
     * and threads.
     */
    public static final OkHttpClient client = new OkHttpClient();
    /**
     * Group 2 is the numeric video id right after the host. matches() needs the whole url to fit,
     * with a trailing path allowed.
     */
    public static final Pattern VIMEO_PAGE = Pattern.compile("https?://(www\\.)?vimeo\\.com/(\\d+).*");
    /**
     * Where a Vimeo video's player config is asked for: the video id and "/config" follow. A setting
     * (system property vimeo.player.url) that runs and tests point at 127.0.0.1.
     */
    public static String vimeoPlayer = System.getProperty("vimeo.player.url", "https://player.vimeo.com/video/");

    /**
     * Set in onCreateView, so it stays null until the first view is built.
     */
    public Context context;
    public View errorView;
    public View loadingView;
    public View downloadButton;
    public View videoListView;
    public LottieAnimationView downloadAnimation;
    public VideoListAdapter videoAdapter;
    /**
     * items is this store's own list, not a copy, so a page start clears both at once.
     */
    public final VideoStore videoStore = new VideoStore();
    /**
     * The found videos, the list DownloadLinkHandler checks names against.
     */
    public final List<Video_Item> items = videoStore.getVideos();
    public LinkDetector linkDetector;
    public HistoryDatabase historyDatabase;
    /**
     * Page shown by this fragment; kept while the fragment waits on the back stack without a view.
     */
    public String pageUrl;
    /**
     * Url last written to the history, so a repeated finish of the same page is written once.
     */
    public String lastVisited;
    /**
     * Last Vimeo page whose config was asked for, so a page that finishes twice asks only once.
     */
    public String lastVimeoUrl;

    /**
     * The videos found on the current page.
     */
    public static class VideoStore {
        public final List<Video_Item> videos = new ArrayList<>();

        public List<Video_Item> getVideos() {
            // The live list, not a copy; callers add to it and clear it directly.
            return videos;
        }

        /**
         * True while no found video has this link yet.
         */
        public boolean isDownloadable(String url) {
            for (Video_Item video : videos) {
                // Exact string comparison, so the same file under another query string counts as
                // new.
                if (video.getLink().equals(url)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static void copyText(BrowserFragment fragment, String text) {
        ClipboardManager clipboard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", text));
        Toast.makeText(fragment.context, R.string.browser_link_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds a found video to the store, unless its link is there already, and refreshes the list
     * under the download button. The download itself starts from the list's download icon.
     */
    public static void addDownload(BrowserFragment fragment, String name, String ext, String url) {
        // A link already listed is not added again, but the list and button are refreshed anyway.
        if (fragment.videoStore.isDownloadable(url)) {
            fragment.videoStore.getVideos().add(new Video_Item(name, ext, url));
        }
        // View.post runs the refresh on the UI thread, whichever thread added the video.
        fragment.downloadButton.post(new ListRefresher(fragment));
        fragment.updateState(true);
    }

    /**
     * Downloads a stream link the page declares as soon as it is found (DownloadLinkHandler) into the
     * public Downloads folder, Downloads/<app_name><video>/name, and lists it with the found videos,
     * whose names DownloadLinkHandler checks before starting another.
     */
    public static void startDownload(BrowserFragment fragment, String name, String ext, String url) {
        addDownload(fragment, name, ext, url);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fragment.getString(R.string.app_name) + fragment.getString(R.string.video));
        folder.mkdirs();
        WebApplication.getInstance().downloadService.addDownloadData(url, "", name, new File(folder, name).getPath());
        fragment.changeTabOnDownload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per instance, so a homeUrl set later for another browser does not move this
        // page.
        pageUrl = homeUrl;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        // The static fields now point at this view; onDestroyView compares against it before
        // clearing them.
        contentView = view;
        errorView = view.findViewById(R.id.browser_error);
        loadingView = view.findViewById(R.id.browser_loading);
        downloadButton = view.findViewById(R.id.browser_download);
        downloadAnimation = view.findViewById(R.id.browser_download_animation);
        videoListView = view.findViewById(R.id.browser_video_list_view);
        RecyclerView videoList = view.findViewById(R.id.browser_video_list);
        videoList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps its own list; ListRefresher copies the store into it.
        videoAdapter = new VideoListAdapter(context, new ArrayList<>(), this, GlideAdsRequests.with(this));
        videoList.setAdapter(videoAdapter);
        linkDetector = new LinkDetector(new DownloadLinkHandler(this));
        historyDatabase = new HistoryDatabase(context);

        view.findViewById(R.id.browser_reload).setOnClickListener(new ReloadClickListener(this));
        view.findViewById(R.id.browser_bookmark).setOnClickListener(v -> addBookmark());
        view.findViewById(R.id.browser_menu).setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.getMenuInflater().inflate(R.menu.menu_browser, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new BrowserMenuListener(this));
            popupMenu.show();
        });
        downloadButton.setOnClickListener(v -> {
            if (videoStore.getVideos().isEmpty()) {
                Toast.makeText(context, R.string.browser_no_video, Toast.LENGTH_SHORT).show();
            } else {
                videoListView.setVisibility(videoListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        webView = view.findViewById(R.id.browser_webview);
        // evaluateJavascript needs JavaScript enabled to read the page's HTML.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserClient());
        // Starts with the idle look; updateState(false) leaves the button's visibility as the
        // layout has it.
        updateState(false);
        // homeUrl on first creation, or the url kept by onDestroyView when the view is rebuilt
        // from the back stack.
        webView.loadUrl(pageUrl);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Another browser may already have put its own WebView in the shared fields.
        if (contentView == getView()) {
            // Keeps the shown url so a rebuilt view reopens it; a null url keeps the previous one.
            pageUrl = webView.getUrl() != null ? webView.getUrl() : pageUrl;
            webView = null;
            contentView = null;
        }
        super.onDestroyView();
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The download button shows the found look (activated) while the page has videos; a found video
     * shows it again after a started download hid it.
     */
    public void updateState(boolean found) {
        // false clears activation only; the button is never hidden here.
        downloadButton.setActivated(found);
        if (found) {
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the found-video list, as after a download was started from it.
     */
    public void resetState() {
        videoListView.setVisibility(View.GONE);
    }

    /**
     * Pulses the download tab of the bottom bar, where the started download shows.
     */
    public void changeTabOnDownload() {
        final View downloadTab = Main_Activity.downloadButton;
        if (downloadTab != null) {
            // Grows to 130% over 300 ms, then shrinks back to 100% over another 300 ms.
            downloadTab.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300)
                    .withEndAction(() -> downloadTab.animate().scaleX(1f).scaleY(1f).setDuration(300));
        }
    }

    /**
     * Tells why a video was not downloaded: 0 the file exists or its type is not supported, 1 it
     * has no name, 2 the download limit is reached.
     */
    public void showState(int state) {
        // state indexes this array, so only 0, 1 and 2 are valid; any other value throws
        // ArrayIndexOutOfBoundsException.
        int[] messages = {R.string.browser_state_exists, R.string.browser_state_no_name, R.string.browser_state_limit};
        Toast.makeText(context, messages[state], Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the page as a bookmark: a row of the bookmark table, and its link and title appended
     * to the "PREFERENCES" lists the bookmarks screen counts.
     */
    public void addBookmark() {
        String link = webView.getUrl();
        // No page loaded yet, so nothing is saved and no toast shows.
        if (link == null) {
            return;
        }
        String title = webView.getTitle() != null ? webView.getTitle() : "";
        BookmarkEntry entry = new BookmarkEntry();
        entry.title = title;
        entry.link = link;
        new BookmarkDatabase(context).saveVisitedPage(entry);

        SharedPreferences preferences = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Two JSON string arrays under the keys links and title, kept index-aligned: title i
        // belongs to link i.
        String links = preferences.getString("links", null);
        String titles = preferences.getString("title", null);
        ArrayList<String> arrayLinks = links != null ? gson.fromJson(links, listType) : new ArrayList<>();
        ArrayList<String> arrayTitles = titles != null ? gson.fromJson(titles, listType) : new ArrayList<>();
        // The table keeps one row per link, so the lists do too.
        if (!arrayLinks.contains(link)) {
            arrayLinks.add(link);
            arrayTitles.add(title);
        }
        // apply writes in the background; later reads in this process already see the new lists.
        preferences.edit().putString("links", gson.toJson(arrayLinks)).putString("title", gson.toJson(arrayTitles)).apply();
        savedText = link;
        Toast.makeText(context, R.string.browser_bookmark_added, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes a visited page into the history; the time text sorts in time order.
     */
    public void saveHistory(String title, String url) {
        // Only back-to-back repeats are skipped; returning to a page after visiting another
        // records it again.
        if (url.equals(lastVisited)) {
            return;
        }
        lastVisited = url;
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("link", url);
        // Fixed-width fields, largest first. Locale.US keeps the digits ASCII, so the ordering
        // holds in every device locale.
        values.put("time", new SimpleDateFormat("yyyy MM dd HH mm ss SSS", Locale.US).format(new Date()));
        historyDatabase.database.insert("visited_pages", null, values);
    }

    /**
     * Hands every page and resource the WebView loads to the video detection.
     */
    public class BrowserClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            errorView.setVisibility(View.GONE);
            setLoading(true);
            // A new page starts with no found videos.
            videoStore.getVideos().clear();
            downloadButton.post(new ListRefresher(BrowserFragment.this));
            updateState(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setLoading(false);
            saveHistory(view.getTitle() != null ? view.getTitle() : url, url);
            // A Vimeo video page: its player config lists every quality.
            Matcher vimeo = VIMEO_PAGE.matcher(url);
            // A second finish of the same url does not ask for the config again.
            if (vimeo.matches() && !url.equals(lastVimeoUrl)) {
                lastVimeoUrl = url;
                // With the default setting, id 123 asks for .../video/123/config.
                client.newCall(new Request.Builder().url(vimeoPlayer + vimeo.group(2) + "/config").build())
                        .enqueue(new VimeoParseCallback(BrowserFragment.this));
            }
            // Other pages: the video links their HTML declares.
            view.evaluateJavascript("document.documentElement.outerHTML", html -> {
                try {
                    // evaluateJavascript returns the result JSON-encoded, so the HTML arrives as a
                    // quoted string that JSONTokener unquotes. A null result is no String and is
                    // skipped.
                    Object page = new JSONTokener(html).nextValue();
                    if (page instanceof String) {
                        linkDetector.detect((String) page);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * A resource whose address names a video type is probed; RedirectCallback adds it to the
         * found videos.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            // Only urls starting with http, whose extension names a video and whose link is not
            // listed yet, are probed.
            if (url.startsWith("http") && !MediaUtils.getVideoExtension(url).contains("novideo") && videoStore.isDownloadable(url)) {
                // HEAD only, so the probe reads headers without fetching the video.
                client.newCall(new Request.Builder().url(url).head().build()).enqueue(new RedirectCallback(BrowserFragment.this, url));
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            setLoading(false);
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
