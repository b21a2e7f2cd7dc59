package app.network;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for the size of one url and reports it; meant to run on a background thread.
 */
public class UrlSizeFetcher implements Runnable {
    public final String url;
    public final SizeCallback callback;

    public interface SizeCallback {
        void onConnected(boolean success, int contentLength);
    }

    public UrlSizeFetcher(String url, SizeCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            // Each phase waits at most 15 s, so a stalled server ends in the failure callback.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.connect();
            // The Content-Length header; -1 when the server does not send one.
            callback.onConnected(connection.getResponseCode() < 400, connection.getContentLength());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure reports false with length 0. A success reports -1 for a missing header
            // and also for bodies over Integer.MAX_VALUE bytes.
            callback.onConnected(false, 0);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
