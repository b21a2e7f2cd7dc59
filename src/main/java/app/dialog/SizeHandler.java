/*
 * Writes a fetched content length into one row's size view on the thread it was created on, using
 * the platform's short file-size formatter.
 */
package app.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.widget.TextView;

public class SizeHandler extends Handler {
        public final TextView sizeView;
        public final DownloadDialog.UrlListAdapter adapter;

        public SizeHandler(DownloadDialog.UrlListAdapter adapter, TextView textView) {
            sizeView = textView;
            this.adapter = adapter;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 2) {
                // obj holds the Integer sent by ConnectedListener; it is turned into a long by way
                // of its string form.
                sizeView.setText(Formatter.formatShortFileSize(adapter.dialog.context, Long.parseLong(String.valueOf(""+message.obj))));
            }
        }
}
