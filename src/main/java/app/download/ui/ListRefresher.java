/*
 * Reloads the browser fragment's video list by refilling the adapter's backing list in place from
 * the store and then asking the adapter to redraw. Clearing before adding keeps any stale entry
 * from surviving.
 */
package app.download.ui;

import app.adapter.VideoListAdapter;
import com.drasavik.frremp4videodownloader.Modals.Video_Item;

import java.util.List;

public class ListRefresher implements Runnable {
    public final BrowserFragment fragment;

    public ListRefresher(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void run() {
        VideoListAdapter adapter = this.fragment.videoAdapter;
        List<Video_Item> videos = this.fragment.videoStore. getVideos();
        adapter.videos. clear();
        adapter.videos. addAll(videos);
        adapter. notifyDataSetChanged();
    }
}
