package app.video.download.link;

import android.text.Html;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the video link a page declares in its HTML (an Open Graph video tag, else the first video
 * or source element with a web address) and hands it to the listener under the key "Download",
 * with the page title.
 */
public class LinkDetector {
    /**
     * A whole <meta ...> tag is matched first, and OG_VIDEO and CONTENT then run only inside it.
     * So property and content must sit in the same tag, in either order.
     */
    public static final Pattern META_TAG = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern OG_VIDEO = Pattern.compile("property\\s*=\\s*[\"']og:video(:url|:secure_url)?[\"']", Pattern.CASE_INSENSITIVE);
    public static final Pattern CONTENT = Pattern.compile("content\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Only quoted src values are matched. Unquoted attributes are skipped.
     */
    public static final Pattern VIDEO_SRC = Pattern.compile("<(?:video|source)\\s[^>]*src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    public static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    public final LinkListener listener;

    public interface LinkListener {
        void onLinkFound(HashMap<String, String> streamLinks, String title);
    }

    public LinkDetector(LinkListener listener) {
        this.listener = listener;
    }

    /**
     * Reads one page's HTML; the listener is called even when nothing was found, with an empty
     * map.
     */
    public void detect(String html) {
        HashMap<String, String> streamLinks = new HashMap<>();
        Matcher meta = META_TAG.matcher(html);
        while (meta.find()) {
            String tag = meta.group();
            Matcher content = CONTENT.matcher(tag);
            // og:video, og:video:url and og:video:secure_url all count. The first such tag whose
            // content starts with http or https wins.
            if (OG_VIDEO.matcher(tag).find() && content.find() && content.group(1).startsWith("http")) {
                // The value is raw HTML, so &amp; is turned back into &. Other entities stay as
                // they are.
                streamLinks.put("Download", content.group(1).replace("&amp;", "&"));
                break;
            }
        }
        if (streamLinks.isEmpty()) {
            Matcher video = VIDEO_SRC.matcher(html);
            while (video.find()) {
                // blob: and data: sources are played from memory and cannot be fetched again.
                if (video.group(1).startsWith("http")) {
                    streamLinks.put("Download", video.group(1).replace("&amp;", "&"));
                    break;
                }
            }
        }
        Matcher title = TITLE.matcher(html);
        listener.onLinkFound(streamLinks, title.find() ? Html.fromHtml(title.group(1)).toString().trim() : "");
    }
}
