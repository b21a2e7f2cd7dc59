/*
 * Confirm-button handler used when a new delete dialog replaces one that is still on screen. On
 * API 30 and above it hands the path to the adapter's deleteVideo, which goes through the media
 * store. On older devices it drops the list entry at the stored position, refreshes the list,
 * deletes the file and shows a toast.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import app.download.ui.VideoStatusFragment.VideoAdapter;

public class DeleteItemSimpleListener implements DialogInterface.OnClickListener {
    public final VideoAdapter adapter;
    public final String path;
    public final int position;
    public final File file;

    public DeleteItemSimpleListener(VideoAdapter adapter, String path, int position, File file) {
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
            // Removal by index relies on the list not having shifted since the row was bound.
            adapter.videos.remove(position);
            adapter.notifyDataSetChanged();
            file.delete();
            Toast.makeText(adapter.context, "Delete Sucessfully..", Toast.LENGTH_SHORT).show();
        }
    }
}
