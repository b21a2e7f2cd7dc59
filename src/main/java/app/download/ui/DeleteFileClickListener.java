/*
 * Confirms deletion of one video from a VideoStatusFragment list. On API level 30 and up it hands
 * the title to the adapter's deleteVideo; below that it removes the list entry, refreshes, deletes
 * the file and shows a toast.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class DeleteFileClickListener implements DialogInterface.OnClickListener {

    public final int position;
    public final VideoStatusFragment.VideoAdapter host;
    public final File file;
    public final String videoTitle;

    public DeleteFileClickListener(VideoStatusFragment.VideoAdapter downloadAdapterHost, String videoTitle,int i, File file2){
        this.host = downloadAdapterHost;
        this.videoTitle = videoTitle;
        this.position = i;
        this.file = file2;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        if(Build.VERSION.SDK_INT>=30){
            Log.e("kkkkkkkkk","delete_11: ,..ffffff..removeitem.");
            host. deleteVideo(videoTitle);
        }
        else {
            // position must still index host.videos at click time, or remove throws
            // IndexOutOfBoundsException.
            host.videos.remove(position);
            host.notifyDataSetChanged();
            file.delete();
            Toast.makeText(host.context, "Delete Sucessfully..", Toast.LENGTH_SHORT).show();
        }


    }
}
