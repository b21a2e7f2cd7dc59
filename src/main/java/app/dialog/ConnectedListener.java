/*
 * Relays a fetched content length to the UI: onConnected wraps the length in a Message and sends
 * it to the given Handler, which SizeHandler uses to fill a row's size view.
 */
package app.dialog;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.network.UrlSizeFetcher;

public class ConnectedListener implements UrlSizeFetcher.SizeCallback {
    public final Handler localeChangedHandler;

    public ConnectedListener(DownloadDialog.UrlListAdapter adapter, Handler handler) {
        localeChangedHandler = handler;
    }

    public void onConnected(boolean success, int contentLength) {
        Log.e("eeeeeeeeeeeeeeee", "onConnected...........   "+contentLength );
        Message message = new Message();
        message.obj = contentLength;
        // SizeHandler acts only on what code 2; sending through the Handler delivers the value on
        // the Handler's own thread rather than the caller's.
        message.what = 2;
        localeChangedHandler.sendMessage(message);

    }
}
