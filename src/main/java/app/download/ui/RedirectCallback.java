/*
 * OkHttp callback for a probe of a page URL. On a successful response it takes the Location
 * header, or falls back to the probed URL, and rewrites certain CDN addresses. Then, on the UI
 * thread, it adds a download through the browser fragment when the target has a video extension
 * and the store marks the URL downloadable. Failures only cancel the call.
 */
package app.download.ui;

import android.util.Log;
import android.webkit.URLUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.util.MediaUtils;

public class RedirectCallback implements Callback {
    public final BrowserFragment fragment;
    public final String url;

    public RedirectCallback(BrowserFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
    }

    @Override
    public void onResponse(Call call, Response r) {
        // Only the status and the headers are read: the probe's body is released at once.
        r.close();
        if (r.isSuccessful()) {
            // A one-element array lets the UI-thread runnable replace the location.
            final String[] strArr = {r. header("Location")};

            // If the fragment is detached there is no activity, and the result is dropped.
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (strArr[0] == null) {
                            strArr[0] = RedirectCallback.this.url;
                        } else {
                            // When "fbcdn" appears before a later "&bytestart", only the text
                            // between them is kept behind a fixed prefix; for example,
                            // "a/fbcdn/v.mp4&bytestart=0" becomes the prefix followed by
                            // "fbcdn/v.mp4".
                            int indexOf = strArr[0]. lastIndexOf("&bytestart");
                            int indexOf2 = strArr[0]. indexOf("fbcdn");
                            if (indexOf2 >= 0 && indexOf > indexOf2) {
                                strArr[0] = "https://video.xx." + strArr[0].substring(indexOf2, indexOf);
                            }
                        }
                        if (MediaUtils. getVideoExtension(strArr[0]). contains("novideo")) {
                            call.cancel();
                            return;
                        }
                        // Downloadability is checked on the probed URL, and that URL is what gets
                        // added, while the file name comes from the resolved location.
                        if (RedirectCallback.this.fragment. videoStore. isDownloadable(RedirectCallback.this.url)) {
                            String preview= URLUtil.guessFileName(strArr[0], null,null);
                            // The extension is the text after the last dot; with no dot,
                            // lastIndexOf gives -1 and substring(0) keeps the whole name.
                            String substring = preview.substring(preview.lastIndexOf(".")+1);

                             if(substring.isEmpty()){
                                substring="";
                              }
                            Log.e("wwwwwwwwwwwwwwwwwww","onLoadResource:..............AddDownload......33333333333333333333.. guessFileName   "+preview);
                            Log.e("wwwwwwwwwwwwwwwwwww","onLoadResource:..............AddDownload......33333333333333333333.. substring   "+substring);
                            Log.e("wwwwwwwwwwwwwwwwwww","onLoadResource:..............AddDownload......33333333333333333333.. str   "+url);

                            BrowserFragment.addDownload(fragment, preview, substring, url);
                            // Updates the fragment's state to show that a download was added.
                            fragment. updateState(true);
                        }
                    }
                });
            }
        }
    }
}
