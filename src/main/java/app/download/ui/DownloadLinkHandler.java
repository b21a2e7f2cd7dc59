/*
 * Receives stream links from LinkDetector, picks one URL and derives a file name and extension
 * from it. It refreshes the browser fragment's video list from its videoStore, then starts a
 * download through BrowserFragment.startDownload unless fragment.items already has an item with
 * that file name.
 */
package app.download.ui;

import android.util.Log;
import android.webkit.URLUtil;

import com.drasavik.frremp4videodownloader.Modals.Video_Item;

import app.adapter.VideoListAdapter;
import app.video.download.link.LinkDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadLinkHandler implements LinkDetector.LinkListener { public final BrowserFragment fragment;

    public DownloadLinkHandler(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkFound(HashMap<String, String> streamLinks, String title) {
        Log.e(" hhhh ", "dddd.... str: "+title);
        Log.e(" hhhh ", "dddd.... Hasmap "+ streamLinks.get(title));
        String url = "";
        String fileName = "";
        String fileExtn = null;
        boolean isExists = false;
        // Goes on only when the map is non-empty and its "Download" value does not contain
        // "proxy".
        if (!streamLinks.isEmpty() && (streamLinks.isEmpty() || !streamLinks.get("Download").contains("proxy"))) {
            ArrayList<String> arrayList = new ArrayList<>(streamLinks.values());
            // Leaves url as the last value in HashMap iteration order, which the map does not
            // define.
            for (int i2 = 0; i2 < streamLinks.size(); i2++) {
                url = arrayList.get(i2);
            }
            fileName = URLUtil.guessFileName(url, null, null);
            // Takes the text after the last dot, e.g. "clip.mp4" gives "mp4"; with no dot,
            // lastIndexOf returns -1 and the whole name is kept.
            final String substring = fileName.substring(fileName.lastIndexOf(".") + 1);
            if (!substring.isEmpty()) {
                fileExtn = substring;
            }

                    // The video list is reloaded before the duplicate check, so it refreshes even
                    // when no download starts.
                    VideoListAdapter videoListAdapter = fragment.videoAdapter;
                    List<Video_Item> videos = fragment.videoStore.getVideos();
                    videoListAdapter.videos.clear();
                    videoListAdapter.videos.addAll(videos);
                    videoListAdapter.notifyDataSetChanged();

            Log.e("wwwwwwwwwwwwwwwwww", "items.size().....................  " + fragment.items.size());

            for (int i = 0; i < fragment.items.size(); i++) {
                Log.e("wwwwwwwwwwwwwwwwww", "items.get(i).link........  " + fragment.items.get(i).getName());
                Log.e("wwwwwwwwwwwwwwwwww", "link.....................  " + fileName);
                // Duplicates are matched by exact file name only.
                if (fragment.items.get(i).getName().equals(fileName)) {
                    isExists = true;
                    break;
                }
            }
            if (isExists) {
                return;
            }
            BrowserFragment.startDownload(fragment, fileName, fileExtn, url);
            return;
        }

    }
}
