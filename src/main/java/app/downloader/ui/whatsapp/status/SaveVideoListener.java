/*
 * Dialog button handler that saves a status video. It makes the image clickable again and builds
 * Downloads/ plus the app_name and video strings as the destination folder, creating it when
 * missing. It then copies the chosen file there under its own name through the adapter. After a
 * successful copy it hides the image and shows a toast; a failed copy is only logged.
 */
package app.downloader.ui.whatsapp.status;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.R;

import java.io.File;
import java.io.IOException;

/**
 * Handles Save on the video dialog: builds the destination path and copies the chosen file there.
 */
public class SaveVideoListener implements DialogInterface.OnClickListener {
    public final ImageView imageView;
    public final String filePath;
    public final WpVideoFragment.VideoAdapter adapter;

    public SaveVideoListener(WpVideoFragment.VideoAdapter videoAdapter, ImageView imageView, String filePath) {
        this.adapter = videoAdapter;
        this.imageView = imageView;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Re-enabled before the copy, so the image is clickable again whether or not the copy
        // succeeds.
        imageView.setClickable(true);
        StringBuilder finalSharePath = new StringBuilder();
        finalSharePath.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");

        // The two strings are joined with no separator; for example "App" and "Video" give
        // Downloads/AppVideo.
        finalSharePath.append(adapter.getFragment().getString(R.string.app_name));
        finalSharePath.append(adapter.getFragment().getString(R.string.video));
        File folder = new File(finalSharePath.toString());

        if (!folder.exists())
            folder.mkdirs();

        File sourceFile = new File(filePath);
        // Keeps the source file's name, so saving the same video again targets the same
        // destination path.
        File destFile = new File(finalSharePath + "/" + sourceFile.getName());

        try {
            adapter.copyVideoFile(sourceFile, destFile);
            // copyVideoFile rethrows a failed copy, so these lines run only after a good one.
            imageView.setVisibility(View.INVISIBLE);
            Toast.makeText(adapter.context, "Video save Sucessfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
