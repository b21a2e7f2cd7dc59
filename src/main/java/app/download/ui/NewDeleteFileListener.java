/*
 * Positive-button handler for the delete dialog built when an earlier one exists but is hidden. It
 * removes the adapter entry at the captured position, refreshes the list, deletes the file and
 * shows a toast.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import app.download.ui.DownloadsFragment.ImageAdapter;

public class NewDeleteFileListener implements DialogInterface.OnClickListener {
    public final ImageAdapter owner;
    public final int position;
    public final File file;

    public NewDeleteFileListener(ImageAdapter adapter, int i1, File f) {
        owner = adapter;
        position = i1;
        file = f;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
       owner.items.remove(position);
       owner.notifyDataSetChanged();
        file.delete();
       Toast.makeText(owner.context, "Delete Sucessfully..", Toast.LENGTH_SHORT).show();

    }
}
