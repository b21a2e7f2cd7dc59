package app.video.downloader.util;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Called once the media scanner has indexed a finished download; it only logs the result.
 */
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan failed, so the log shows null for a file that was not indexed.
        Log.e("wwwwwwwwwwwwwwwww", "onScanCompleted:............    " + path + " -> " + uri);
    }
}
