/*
 * Confirm-button handler for the first delete dialog a video row opens. On API 30 and above it
 * passes the path to the adapter's deleteVideo, which goes through the media store. On older
 * devices it removes the list entry at the stored position, refreshes the list, deletes the file
 * directly and shows a toast.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import app.download.ui.VideoStatusFragment.VideoAdapter;

public class DeleteItemListener implements DialogInterface.OnClickListener {
    public final VideoAdapter adapter;
    public final String path;
    public final int position;
    public final File file;

    public DeleteItemListener(VideoAdapter adapter, String path, int position, File file) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= 30) {
            Log.e("kkkkkkkkk", "delete_11: ,..ffffff..removeitem.");
            adapter.deleteVideo(path);
        } else {
            Log.e("kkkkkkkkk", "delete_11: ,..ffffff..removeitem.--------else---------------");

            // The entry is removed by position, so the position must still point at this file's
            // row when the user confirms.
            adapter.videos.remove(position);
            adapter.notifyDataSetChanged();
            // The boolean result of delete() is not checked, so the toast shows either way.
            file.delete();
            Toast.makeText(adapter.context, "Delete Sucessfully..", Toast.LENGTH_SHORT).show();
        }
    }
}
